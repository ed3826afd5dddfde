/*
 * Declares four accessors that each return a DisplayName, one of them selected by an integer key.
 */
package unnamed;

public interface ChatSource {
    DisplayName getLocalMember();

    DisplayName getOwnMember();

    DisplayName getGuestMember();

    DisplayName getConfigString(int key);
}
