/*
 * Defines the four message categories, each with a prioritaet number, a one-character code and a
 * display name; in XML a category appears as its code letter. Lower prioritaet means more severe,
 * and declaration order matches it, so the enum's own compareTo and the comparator here agree.
 */
package at.mimetor.tools.messages;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(namespace = "http://types.services.itsv.at/")
@XmlEnum(String.class)
public enum MeldungsKategorie implements Comparable<MeldungsKategorie> {
    @XmlEnumValue("S")
    SYSTEMFEHLER(1, 'S', "Systemfehler"),
    @XmlEnumValue("F")
    FEHLER(2, 'F', "Fehler"),
    @XmlEnumValue("W")
    WARNUNG(3, 'W', "Warnung"),
    @XmlEnumValue("H")
    HINWEIS(4, 'H', "Hinweis");

    public static final MeldungsKategorie DEFAULT = FEHLER;

    private final int prioritaet;
    private final char kennzeichen;
    private final String langName;
    private static final MeldungsKategorieComaprator MELDUNGS_KATEGORIE_COMPARATOR = new MeldungsKategorieComaprator();

    private MeldungsKategorie(final int prioritaet, final char kennzeichen, final String langName) {
        this.prioritaet = prioritaet;
        this.kennzeichen = kennzeichen;
        this.langName = langName;
    }

    /**
     * Maps a code letter back to its category; only upper-case S, F, W and H are accepted,
     * anything else, such as 's', throws IllegalArgumentException.
     */
    public static MeldungsKategorie valueOf(final char kennzeichen) {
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

    /**
     * Sorts the given list in place by ascending prioritaet, most severe first, and returns it.
     */
    public static List<MeldungsKategorie> sort(final List<MeldungsKategorie> meldungsKategorien) {
        Collections.sort(meldungsKategorien, MELDUNGS_KATEGORIE_COMPARATOR);
        return meldungsKategorien;
    }

    /**
     * Sorts the array in place the same way and returns it.
     */
    public static MeldungsKategorie[] sort(final MeldungsKategorie... meldungsKategorien) {
        Arrays.sort(meldungsKategorien, MELDUNGS_KATEGORIE_COMPARATOR);
        return meldungsKategorien;
    }

    /**
     * Compares by prioritaet only, e.g. SYSTEMFEHLER (1) before WARNUNG (3).
     */
    public static class MeldungsKategorieComaprator implements Comparator<MeldungsKategorie> {

        @Override
        public int compare(MeldungsKategorie mk1, MeldungsKategorie mk2) {
            return Integer.valueOf(mk1.getPrioritaet()).compareTo(Integer.valueOf(mk2.getPrioritaet()));
        }

    }

}
