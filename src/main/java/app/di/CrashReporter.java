package app.di;

import app.log.LogTag;
import app.log.LogTask;
import app.log.StackTraceFormatter;
import app.log.ThrowableFormatter;

import java.util.Formatter;

import util.ActivityTracker;

/**
 * Logs uncaught exceptions before the app is shut down
 */
public final class CrashReporter implements Thread.UncaughtExceptionHandler {
    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        try {
            Object[] formatArgs = new Object[]{"\nThread: " + thread.getName() + "\nException: " + ThrowableFormatter.format(throwable)};
            String tag = "";
            ActivityTracker.isEnabled("");
            // Frame 3 of a fresh stack trace is used to name the calling file and method.
            StackTraceElement[] stackTrace = new Throwable().getStackTrace();

            LogTag logTag;
            if (3 >= stackTrace.length) {
                // Too short to hold frame 3: the outermost frame names the file instead.
                String fileName = StackTraceFormatter.fileNameOf(stackTrace[stackTrace.length - 1]);
                if (ActivityTracker.isEnabled("")) {
                    // The tag is the file name without its extension: "Foo.java"
                    // gives "Foo". A name with no dot is used as-is. The tag stays empty unless
                    // ActivityTracker.isEnabled("") returns true.
                    int dot = fileName.indexOf('.');
                    if (dot == -1) {
                        tag = fileName;
                    } else {
                        tag = fileName.substring(0, dot);
                    }
                }
                logTag = new LogTag(tag, ": ", null);
            } else {
                StackTraceElement element = stackTrace[3];
                String fileName = StackTraceFormatter.fileNameOf(element);
                if (ActivityTracker.isEnabled("")) {
                    int dot = fileName.indexOf('.');
                    if (dot == -1) {
                        tag = fileName;
                    } else {
                        tag = fileName.substring(0, dot);
                    }
                }
                Object[] callerArgs = new Object[5];
                callerArgs[0] = Thread.currentThread().getName();
                Formatter formatter = new Formatter();
                callerArgs[1] = element.getClassName();
                callerArgs[2] = element.getMethodName();
                callerArgs[3] = fileName;
                callerArgs[4] = element.getLineNumber();
                // Thread, class, method, file and line, e.g. "main, a.B.c(B.java:12)".
                String caller = formatter.format("%s, %s.%s(%s:%d)", callerArgs).toString();
                String separator = " [" + caller + "]: ";
                logTag = new LogTag(tag, separator, new String[]{caller});
            }

            Object arg = formatArgs[0];
            String message;
            if (arg == null) {
                message = "null";
            } else {
                message = StackTraceFormatter.toText(arg);
            }
            // A null argument is logged as "null" and empty text as "log nothing", so LogTask
            // never receives an empty message.
            String formattedMessage = message.length() == 0 ? "log nothing" : message;

            StackTraceFormatter.EXECUTOR.execute(new LogTask(
                    3,
                    logTag,
                    formattedMessage
            ));

            // Give the log task time to run before the app is torn down.
            Thread.sleep(100L);
            // finishAll runs only after the sleep. If the sleep is interrupted, finishAll is
            // skipped and the exception is rethrown below.
            ActivityTracker.finishAll();
        } catch (Throwable thrown) {
            // Every failure, InterruptedException included, propagates unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
