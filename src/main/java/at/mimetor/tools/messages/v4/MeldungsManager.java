package at.mimetor.tools.messages.v4;

/**
 * Erzeugt Meldungen mit Parametern.
 */
public interface MeldungsManager {

    /**
     * Erzeugt eine Meldung zum angegebenen Meldungstyp mit den angegebenen Parametern.
     *
     * @param meldungId Meldungstyp der neuen Meldung
     * @param param 1..N Meldungsparameter
     *
     * @return neue Meldung
     */
    Meldung neueMeldung(MeldungsTyp meldungId, Parameter... param);
}
