package app.text.builder.util;

public final class StringBuilderFactory {
    /**
     * A new StringBuilder that starts with the given text, ready for more to be appended.
     */
    public static StringBuilder create(String text) {
        return new StringBuilder(text);
    }
}
