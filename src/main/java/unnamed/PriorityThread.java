/*
 * Thread with two behaviours chosen by the constructor. The Runnable constructor sets kind 0,
 * which lowers the thread to background priority and then runs the runnable. The ThreadGroup
 * constructor sets kind 1, which drops to the lowest priority and blocks in wait() until
 * interrupted, then ends.
 */
package unnamed;

public final class PriorityThread extends Thread {
    public final int kind;

    public PriorityThread(ThreadGroup threadGroup, String name) {
        super(threadGroup, name);
        this.kind = 1;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                super.run();
                return;
            default:
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_LOWEST);
                // park until interrupted
                synchronized (this) {
                    try {
                        // The loop waits again after any notify or spurious wakeup, so only an
                        // interrupt ends the thread.
                        while (true) {
                            wait();
                        }
                    } catch (InterruptedException e) {
                    }
                }
                return;
        }
    }

    public PriorityThread(Runnable runnable, String name) {
        super(runnable, name);
        this.kind = 0;
    }
}
