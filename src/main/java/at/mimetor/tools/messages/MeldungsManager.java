/*
 * Contract for creating a Meldung from a message type plus parameters.
 */
package at.mimetor.tools.messages;

public interface MeldungsManager {
    public Meldung neueMeldung(MeldungsTyp typ, Parameter... parameter);
}
