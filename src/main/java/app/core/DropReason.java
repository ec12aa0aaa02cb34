package app.core;

/**
 * Why events were dropped, with the number stored for each reason.
 */
public enum DropReason {
    MAX_RETRIES_REACHED(4),
    INVALID_PAYLOD(5);

    public final int number;

    DropReason(int number) {
        this.number = number;
    }
}
