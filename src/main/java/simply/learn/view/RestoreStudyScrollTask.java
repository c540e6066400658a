package simply.learn.view;

class RestoreStudyScrollTask implements Runnable {

    final TabFragment fragment;

    RestoreStudyScrollTask(TabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Uses the view assigned in onResume() just before this task was posted.
        fragment.studyScrollView.scrollTo(0, fragment.studyScrollY);
    }
}
