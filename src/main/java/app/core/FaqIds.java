/*
 * Holds two integer identifiers as public static fields that any code can reassign.
 */
package app.core;

public abstract class FaqIds {
    public static int faq_answers = 2130903041;
    public static int faq_questions = 2130903042;
}
