/*
 * Supplies the id and category that Meldung constructors copy.
 */
package at.mimetor.tools.messages.v4;

/**
 * Methoden der Meldungsdefinitionsklassen.
 */
public interface MeldungsTyp {

    MeldungsKategorie getKategorie();

    String getId();
}
