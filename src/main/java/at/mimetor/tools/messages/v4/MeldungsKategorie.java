/*
 * Four message categories, each with a numeric priority, a one-character code and a long name.
 * valueOf(char) maps the code back to its constant, and the sort methods order categories by
 * priority, lowest number first. Declaration order matches priority order, so the enum's own
 * compareTo and the comparator give the same ordering for these constants.
 */
package at.mimetor.tools.messages.v4;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "MeldungsKategorie")
@XmlEnum(String.class)
@XmlAccessorType(XmlAccessType.NONE)
public enum MeldungsKategorie implements Comparable<MeldungsKategorie> {

    @XmlEnumValue(value="S")
    SYSTEMFEHLER(1, 'S', "Systemfehler"),
    @XmlEnumValue(value="F")
    FEHLER(2, 'F', "Fehler"),
    @XmlEnumValue(value="W")
    WARNUNG(3, 'W', "Warnung"),
    @XmlEnumValue(value="H")
    HINWEIS(4, 'H', "Hinweis");
    /**
     * Standard-MeldungKategorie.
     */
    public static final MeldungsKategorie DEFAULT = FEHLER;
    /**
     * A lower number means more severe, from 1 for SYSTEMFEHLER to 4 for HINWEIS; Meldungen.istOK
     * treats a priority of 3 or higher as OK.
     */
    private final int prioritaet;
    private final char kennzeichen;
    private final String langName;

    private MeldungsKategorie(int prioritaet, char kennzeichen, String langName) {
        this.prioritaet = prioritaet;
        this.kennzeichen = kennzeichen;
        this.langName = langName;
    }

    public static MeldungsKategorie valueOf(char kennzeichen) {
        switch (kennzeichen) {
            case 'S':
                return SYSTEMFEHLER;
            case 'F':
                return FEHLER;
            case 'W':
                return WARNUNG;
            case 'H':
                return HINWEIS;
            default:
                // Any other char ends here, including lowercase such as 's'; the exception carries
                // no message.
                throw new IllegalArgumentException();
        }
    }

    public int getPrioritaet() {
        return prioritaet;
    }

    public char getKennzeichen() {
        return kennzeichen;
    }

    public String getLangName() {
        return langName;
    }
    private static final MeldungsKategorieComaprator MELDUNGS_KATEGORIE_COMPARATOR = new MeldungsKategorieComaprator();

    /**
     * Sorts the given list in place and returns that same list, so [HINWEIS, FEHLER] becomes
     * [FEHLER, HINWEIS]; a null list throws NullPointerException.
     */
    public static List<MeldungsKategorie> sort(List<MeldungsKategorie> meldungsKategorien) {
        Collections.sort(meldungsKategorien, MELDUNGS_KATEGORIE_COMPARATOR);
        return meldungsKategorien;
    }

    public static MeldungsKategorie[] sort(MeldungsKategorie... meldungsKategorien) {
        Arrays.sort(meldungsKategorien, MELDUNGS_KATEGORIE_COMPARATOR);
        return meldungsKategorien;
    }

    /**
     * Vergleicht Meldungskategorien nach ihrer Priorit&auml;t.
     */
    public static class MeldungsKategorieComaprator implements Comparator<MeldungsKategorie> {

        @Override
        public int compare(MeldungsKategorie mk1, MeldungsKategorie mk2) {
            return Integer.valueOf(mk1.getPrioritaet()).compareTo(Integer.valueOf(mk2.getPrioritaet()));
        }
    }
}
