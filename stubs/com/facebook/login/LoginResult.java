// Stands in for the Facebook SDK's com.facebook.login.LoginResult.
package com.facebook.login;

public class LoginResult {
}
