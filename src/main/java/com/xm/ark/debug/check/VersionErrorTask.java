/*
 * A Runnable that throws VersionAccessError with the stored message when it runs. AdTypeCheck
 * posts it to the UI thread with a delay, so the throw happens there.
 */
package com.xm.ark.debug.check;

public final class VersionErrorTask implements Runnable {
    public final String message;

    public VersionErrorTask(String message1) {
        message = message1;
    }

    @Override
    public final void run() {
        VersionAccessError error = new VersionAccessError(message);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // run() declares no checked exceptions, so VersionAccessError must be unchecked; nothing
        // here catches it.
        throw error;
    }
}
