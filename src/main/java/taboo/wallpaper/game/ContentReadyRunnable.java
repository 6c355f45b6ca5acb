/*
 * UI-thread step after content loads: redraws the thumbnail list and wires the content button to
 * open the more-link.
 */
package taboo.wallpaper.game;

class ContentReadyRunnable implements Runnable {
    final ContentLoadCallback owner;

    ContentReadyRunnable(ContentLoadCallback contentLoadCallback) {
        this.owner = contentLoadCallback;
    }

    @Override
    public void run() {
        this.owner.launcher.contentAdapter.notifyDataSetChanged();
        this.owner.launcher.contentButton.setOnClickListener(new LinkClickListener(this));
    }
}
