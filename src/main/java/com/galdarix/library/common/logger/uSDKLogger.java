/*
 * Static logger that writes one line per call to Android's log under the tag uSDK. Each public
 * level method passes its pieces to log, which decides whether the sub-module or sub-tag is really
 * the message pattern. writeLog then drops calls below LEVEL, finds the caller's stack frame, and
 * prints thread, model, version, level, optional sub-module and sub-tag, file:line, class and
 * method, then the message. If formatting fails, fixIllegalFormatter prints the raw pattern and
 * arguments instead.
 */
package com.galdarix.library.common.logger;

import android.text.TextUtils;
import android.util.SparseArray;

@SuppressWarnings({"UnusedDeclaration", "StringConcatenationInsideStringBufferAppend"}) public class uSDKLogger {
    // Levels are compared by value, not as bit flags: writeLog drops any call whose severity is
    // below LEVEL.
    public static final int DEBUG = 0x1;
    public static final int INFO = 0x2;
    public static final int WARNING = 0x4;
    public static final int ERROR = 0x8;
    public static final int NONE = 0x10;
    // TAG_MODEL, LEVEL and VERSION are read on every write, so changing them affects all later
    // lines.
    public static String TAG_MODEL = "uClient";
    public static int LEVEL = DEBUG;
    public static String VERSION = "1.0";

    private static final String TAG_MAIN = "uSDK";
    // Names are padded to five characters so the level column lines up.
    private static final SparseArray<String> LEVEL_NAME = new SparseArray<>(5);

    static {
        LEVEL_NAME.put(DEBUG, "DEBUG");
        LEVEL_NAME.put(INFO, "INFO ");
        LEVEL_NAME.put(WARNING, "WARN ");
        LEVEL_NAME.put(ERROR, "ERROR");
        LEVEL_NAME.put(NONE, "NONE ");
    }

    public static void d(String subModule, String subTag, String format, Object... args) {
        log(DEBUG, subModule, subTag, format, args);
    }

    public static void d(String format, Object... args) {
        log(DEBUG, "", "", format, args);
    }

    public static void i(String subModule, String subTag, String format, Object... args) {
        log(INFO, subModule, subTag, format, args);
    }

    public static void i(String format, Object... args) {
        log(INFO, "", "", format, args);
    }

    public static void w(String subModule, String subTag, String format, Object... args) {
        log(WARNING, subModule, subTag, format, args);
    }

    public static void w(String format, Object... args) {
        log(WARNING, "", "", format, args);
    }

    public static void e(String subModule, String subTag, String format, Object... args) {
        log(ERROR, subModule, subTag, format, args);
    }

    public static void e(String format, Object... args) {
        log(ERROR, "", "", format, args);
    }

    // Matched against the whole text, so a text counts as a pattern if it holds a percent sign
    // followed by one of these letters; a text containing a line break never matches.
    private static final String PLACEHOLDER_PATTERN = "^.*%[acdefsixop].*$";
    // Sentinel telling convert2variableArgs to leave the sub-tag out of the argument list.
    private static final String DEFAULT_SUB_MODULE = "##";

    private static void log(int severity, String subModule, String subTag, String format,
            Object... args) {
        // Example: i("id=%s", "name=%s", "7", "bob") takes this branch and formats "id=%sname=%s"
        // with 7 and bob, giving id=7name=bob.
        if (containsCommonPattern(subModule) && containsCommonPattern(subTag)) {
            Object[] formatArgs = convert2variableArgs(DEFAULT_SUB_MODULE, format, args);
            writeLog(severity, "", "", subModule + subTag, formatArgs);
            return;
        }

        // The sub-tag and format become the first two arguments of the sub-module pattern: w("%s
        // failed: %s", "load", "timeout") prints load failed: timeout.
        if (containsCommonPattern(subModule)) {
            Object[] formatArgs = convert2variableArgs(subTag, format, args);
            writeLog(severity, "", "", subModule, formatArgs);
            return;
        }

        if (containsCommonPattern(subTag)) {
            Object[] formatArgs = convert2variableArgs(DEFAULT_SUB_MODULE, format, args);
            writeLog(severity, subModule, "", subTag, formatArgs);
            return;
        }

        writeLog(severity, subModule, subTag, format, args);
    }

    private static Object[] convert2variableArgs(String subTag, String format, Object[] args) {
        // One leading slot for format alone, or two when the sub-tag is placed in front of it.
        int offset = DEFAULT_SUB_MODULE.equals(subTag) ? 1 : 2;
        int length = args != null ? args.length : 0;
        Object[] formatArgs = new Object[offset + length];

        int count = 0;
        if (!DEFAULT_SUB_MODULE.equals(subTag)) {
            formatArgs[count++] = subTag;
        }
        formatArgs[count++] = format;

        if (args != null && args.length > 0) {
            System.arraycopy(args, 0, formatArgs, count, length);
        }
        return formatArgs;
    }

    private static boolean containsCommonPattern(String text) {
        return !TextUtils.isEmpty(text) && text.matches(PLACEHOLDER_PATTERN);
    }

    private static void writeLog(int severity, String subModule, String subTag, String format,
            Object[] args) {
        // With LEVEL at WARNING (4), DEBUG (1) and INFO (2) return here; with LEVEL at NONE (16),
        // all four public levels are silenced.
        if (LEVEL > severity) {
            return;
        }

        // Without a calling frame there is no file or line to print, so the message is dropped
        // after a verbose note.
        StackTraceElement element = popularStackTraceElement();
        if (null == element) {
            android.util.Log.v(TAG_MAIN, "StackTraceElement is null");
            return;
        }

        int offset = 0;
        // thread, model, version, level, file, line, class, method
        int length = 8;
        // Example: sub-module net, no sub-tag and one argument give 8 + 1 + 1 = 10 slots.
        if (args != null && args.length > 0) {
            length += args.length;
        } else {
            ++length;
        }

        if (!TextUtils.isEmpty(subModule)) {
            ++offset;
        }

        if (!TextUtils.isEmpty(subTag)) {
            ++offset;
        }

        StringBuilder buffer = new StringBuilder("[%s][%s_%s][%s]");
        length += offset;
        Object[] printArgs = new Object[length];

        int index = 0;
        printArgs[index++] = Thread.currentThread().getName();
        printArgs[index++] = TAG_MODEL;
        printArgs[index++] = VERSION;
        printArgs[index++] = LEVEL_NAME.get(severity);

        if (!TextUtils.isEmpty(subModule)) {
            buffer.append("[%s]");
            printArgs[index++] = subModule;
        }

        if (!TextUtils.isEmpty(subTag)) {
            buffer.append("[%s]");
            printArgs[index++] = subTag;
        }

        buffer.append("[%s:%s][%s %s]");
        printArgs[index++] = element.getFileName();
        printArgs[index++] = element.getLineNumber();
        printArgs[index++] = element.getClassName();
        printArgs[index++] = element.getMethodName();

        // With arguments, format is spliced into the pattern so its placeholders consume them;
        // without arguments, it is passed as a value to [%s], so a lone percent sign prints as is.
        if (args != null && args.length > 0) {
            System.arraycopy(args, 0, printArgs, index, args.length);
            buffer.append("[").append(format).append("]");
        } else {
            printArgs[index++] = format;
            buffer.append("[%s]");
        }

        String out;
        try {
            out = String.format(buffer.toString(), printArgs);
        } catch (Exception e) {
            // A mismatch between placeholders and arguments, such as %d given a string, throws
            // here.
            out = fixIllegalFormatter(buffer.toString(), printArgs, args);
        }

        switch (severity) {
            case DEBUG:
                android.util.Log.d(TAG_MAIN, out);
                break;
            case INFO:
                android.util.Log.i(TAG_MAIN, out);
                break;
            case WARNING:
                android.util.Log.w(TAG_MAIN, out);
                break;
            case ERROR:
                android.util.Log.e(TAG_MAIN, out);
                break;
            // Severities outside the four levels, such as NONE, are never written.
            default:
                break;
        }
    }

    private static String fixIllegalFormatter(String pattern, Object[] printArgs, Object[] args) {
        int index = 0;
        int count = 0;
        // Keeps only the values for the fixed prefix, including any sub-module and sub-tag, and
        // drops the caller's arguments.
        int length = printArgs.length - (args != null && args.length > 0 ? args.length : 0);
        Object[] argsCopy = new Object[length];
        System.arraycopy(printArgs, 0, argsCopy, 0, length);

        // The '[' right after the fixed "[%s %s]" slot opens the caller format.
        int begin = pattern.indexOf("[%s %s][") + "[%s %s]".length();
        String out = String.format(pattern.substring(0, begin), argsCopy);
        // Strips the brackets around the caller format so it prints raw. Example: n=%d with
        // argument x yields ...[Foo bar]n=%d -- origin args is $0 = x.
        String originalPattern = pattern.substring(begin + 1, pattern.length() - 1);

        StringBuilder suffix = new StringBuilder(originalPattern);
        suffix.append(" -- origin args is");
        while (args != null && count < args.length) {
            suffix.append(" $").append(index++).append(" = ").append(args[count++]);
        }

        out += suffix.toString();
        return out;
    }

    private static StackTraceElement popularStackTraceElement() {
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        int index = -1;
        // Keeps the last logger frame, so the frame after it is the code that called d, i, w or e.
        for (int count = 0; count < elements.length; count++) {
            StackTraceElement element = elements[count];
            if (element.getClassName().equals(uSDKLogger.class.getName())) {
                index = count;
            }
        }
        // Null when no logger frame is found or when that frame is the last one.
        if (index != -1 && (index + 1) < elements.length) {
            return elements[++index];
        }
        return null;
    }
}
