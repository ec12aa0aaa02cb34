package app.core;

/** A step run with the event store's open database (the database is the argument). */
public interface DatabaseFunction {
    Object apply(Object database);
}
