/*
 * Creates the threads that load fonts: each is named fonts-androidx and, once started, lowers its
 * own priority to THREAD_PRIORITY_BACKGROUND before running its task.
 */
package app.fonts;

import java.util.concurrent.ThreadFactory;

public final class FontThreadFactory implements ThreadFactory
{
    public final String name;
    public final int priority;

    public FontThreadFactory()
    {
        this.name = "fonts-androidx";
        this.priority = android.os.Process.THREAD_PRIORITY_BACKGROUND;
    }

    @Override
    public Thread newThread(Runnable r)
    {
        return new PriorityThread(r, name, priority);
    }

    public static final class PriorityThread extends Thread
    {
        public final int priority;

        public PriorityThread(Runnable target, String name, int priority)
        {
            super(target, name);
            this.priority = priority;
        }

        @Override
        public final void run()
        {
            // Process.setThreadPriority changes only the calling thread, so the call has to run
            // here on the new thread, not in newThread.
            android.os.Process.setThreadPriority(priority);
            super.run();
        }

    }
}
