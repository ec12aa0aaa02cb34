package app.core;

/** A collector frame that holds an intercepted continuation until it is released. */
public interface BaseResumable {
    void releaseIntercepted();
}
