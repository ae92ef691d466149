/*
 * Supplies the id and category that a Meldung is built from.
 */
package at.mimetor.tools.messages;

public interface MeldungsTyp {
    public MeldungsKategorie getKategorie();

    public String getId();
}
