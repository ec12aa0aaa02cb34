/*
 * Declares no members of its own; implementing it means taking on Disposable's contract under this
 * type.
 */
package app.core;

public interface ContractMarker extends Disposable {
}
