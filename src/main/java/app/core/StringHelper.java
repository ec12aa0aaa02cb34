package app.core;

public abstract class StringHelper {
    /**
     * Appends text then suffix and returns the whole text built so far.
     */
    public static String appendAndBuild(StringBuilder builder, String text, String suffix) {
        builder.append(text);
        builder.append(suffix);
        return builder.toString();
    }
}
