package app.core;

public abstract class DebugStrings {
    /**
     * Renders a lambda by the function type it implements, without the kotlin.jvm.functions.
     * prefix.
     */
    public static String getDebugString(Object lambda) {
        String text = lambda.getClass().getGenericInterfaces()[0].toString();
        String prefix = "kotlin.jvm.functions.";
        return text.startsWith(prefix) ? text.substring(prefix.length()) : text;
    }
}
