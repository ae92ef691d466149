/*
 * Collects Meldung objects in insertion order and answers questions about them: which categories
 * occur, which is most severe, which messages carry given ids, and whether the whole result counts
 * as OK. Each query scans the single internal list anew, so results reflect the messages added so
 * far and nothing is cached. Lists handed out are unmodifiable, either a live view of the internal
 * list or a fresh snapshot of the matches. Messages whose category is null are skipped by the
 * category queries.
 */
package at.mimetor.tools.messages;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.validation.Valid;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(namespace = "http://types.services.itsv.at/")
@XmlRootElement(namespace = "http://types.services.itsv.at/")
@XmlAccessorType(XmlAccessType.FIELD)
public class Meldungen implements Serializable {

    private static final long serialVersionUID = -260725531761679427L;

    @Valid
    @XmlElement
    private List<Meldung> meldungsListe = new ArrayList<Meldung>();

    /**
     * OK means no message has a category, or the most severe one has prioritaet 3 or more (WARNUNG
     * or HINWEIS). One FEHLER among warnings gives prioritaet 2, so false.
     */
    public boolean istOK() {
        MeldungsKategorie max = getMaximaleKategorie();
        return max == null || max.getPrioritaet() >= MeldungsKategorie.WARNUNG.getPrioritaet();
    }

    public boolean hat(final MeldungsKategorie kategorie) {
        // Relies on the count map holding an entry for every category; a count of 0 means absent.
        return getMeldungsMatrix().get(kategorie) != 0;
    }

    public boolean hatFehler() {
        return hat(MeldungsKategorie.FEHLER);
    }

    public boolean hatSystemfehler() {
        return hat(MeldungsKategorie.SYSTEMFEHLER);
    }

    public boolean hatWarnung() {
        return hat(MeldungsKategorie.WARNUNG);
    }

    public boolean hatHinweis() {
        return hat(MeldungsKategorie.HINWEIS);
    }

    public List<Meldung> getSystemfehlerMeldungListe() {
        return getMeldungenDerKategorie(MeldungsKategorie.SYSTEMFEHLER);
    }

    public List<Meldung> getFehlerMeldungListe() {
        return getMeldungenDerKategorie(MeldungsKategorie.FEHLER);
    }

    public List<Meldung> getWarnungMeldungListe() {
        return getMeldungenDerKategorie(MeldungsKategorie.WARNUNG);
    }

    public List<Meldung> getHinweisMeldungListe() {
        return getMeldungenDerKategorie(MeldungsKategorie.HINWEIS);
    }

    /**
     * Counts messages per category, starting every category at 0 so a lookup for any enum constant
     * returns a number. Rebuilt on each call.
     */
    private Map<MeldungsKategorie, Integer> getMeldungsMatrix() {
        final Map<MeldungsKategorie, Integer> matrix = new HashMap<MeldungsKategorie, Integer>(
                MeldungsKategorie.values().length);

        for (MeldungsKategorie cat : MeldungsKategorie.values()) {
            matrix.put(cat, 0);
        }

        for (final Meldung meldung : meldungsListe) {
            if (null != meldung.getKategorie()) {
                final Integer old = matrix.get(meldung.getKategorie());
                matrix.put(meldung.getKategorie(), old + 1);
            }
        }

        return matrix;
    }

    /**
     * Most severe means smallest prioritaet number: with WARNUNG (3) and FEHLER (2) present the
     * result is FEHLER. Null when the list is empty or no message has a category.
     */
    public MeldungsKategorie getMaximaleKategorie() {
        MeldungsKategorie max = null;
        for (final Meldung meldung : meldungsListe) {
            if (null != meldung.getKategorie()) {
                if (null == max || max.getPrioritaet() > meldung.getKategorie().getPrioritaet()) {
                    max = meldung.getKategorie();
                }
            }
        }
        return max;
    }

    /**
     * Returns the first message, in insertion order, whose category equals the most severe one;
     * null when there is none.
     */
    public Meldung getDieMeldung() {
        final MeldungsKategorie max = getMaximaleKategorie();
        Meldung result = null;
        if (null != max) {
            for (final Meldung meldung : meldungsListe) {
                if (null == meldung.getKategorie()) {
                    continue;
                }
                if (max != meldung.getKategorie()) {
                    continue;
                }
                result = meldung;
                break;
            }
        }
        return result;
    }

    /**
     * Read-only view of the internal list, so later additions appear in it.
     */
    public List<Meldung> getMeldungen() {
        return Collections.unmodifiableList(meldungsListe);
    }

    /**
     * Snapshot of matches in insertion order; a null category yields an empty list.
     */
    public List<Meldung> getMeldungenDerKategorie(final MeldungsKategorie kategorie) {
        final List<Meldung> result = new ArrayList<Meldung>();
        if (null != kategorie) {
            for (final Meldung meldung : meldungsListe) {
                if (null == meldung.getKategorie()) {
                    continue;
                }
                if (kategorie != meldung.getKategorie()) {
                    continue;
                }
                result.add(meldung);
            }
        }
        return Collections.unmodifiableList(result);
    }

    public void addAll(final Meldungen other) {
        if (null != other) {
            // Adds the other's messages directly to the list, without going through addMeldung.
            this.meldungsListe.addAll(other.getMeldungen());
        }
    }

    /**
     * The list must not be null; each element goes through addMeldung.
     */
    public void addAll(final List<Meldung> meldungen) {
        for (final Meldung meldung : meldungen) {
            addMeldung(meldung);
        }
    }

    /**
     * Keeps duplicates; returns the argument so calls can be chained.
     */
    public Meldung addMeldung(final Meldung meldung) {
        this.meldungsListe.add(meldung);
        return meldung;
    }

    public boolean hatMeldungMitId(final String id) {
        if (null != id) {
            for (final Meldung meldung : meldungsListe) {
                if (id.equals(meldung.getId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Results are grouped by type in argument order, then by list order; a type given twice lists
     * its matches twice. Null types, and types with a null id, are skipped.
     */
    public List<Meldung> getMeldungenMitIds(final MeldungsTyp... meldungsTypen) {
        final List<Meldung> result = new ArrayList<Meldung>();
        if (null != meldungsTypen) {
            for (final MeldungsTyp meldungsTyp : meldungsTypen) {
                if (null != meldungsTyp) {
                    for (final Meldung meldung : meldungsListe) {
                        if (null != meldungsTyp.getId() && meldungsTyp.getId().equals(meldung.getId())) {
                            result.add(meldung);
                        }
                    }
                }
            }
        }
        return Collections.unmodifiableList(result);
    }

    public List<Meldung> getMeldungenMitId(final MeldungsTyp meldungsTyp) {
        return getMeldungenMitIds(meldungsTyp);
    }

    /**
     * Same matching by plain id strings; null ids are skipped.
     */
    public List<Meldung> getMeldungenMitIds(final String... ids) {
        final List<Meldung> result = new ArrayList<Meldung>();
        if (null != ids) {
            for (String id : ids) {
                if (null != id) {
                    for (final Meldung meldung : meldungsListe) {
                        if (id.equals(meldung.getId())) {
                            result.add(meldung);
                        }
                    }
                }
            }
        }
        return Collections.unmodifiableList(result);
    }

    public List<Meldung> getMeldungenMitId(final String id) {
        return getMeldungenMitIds(id);
    }

    /**
     * An OK state prints the warnings if any, else the hints, else "OK. "; otherwise the system
     * errors if any, else the errors.
     */
    @Override
    public String toString() {
        if (istOK()) {
            if (hatWarnung()) {
                return getMeldungenDerKategorie(MeldungsKategorie.WARNUNG).toString();
            }
            if (hatHinweis()) {
                return getMeldungenDerKategorie(MeldungsKategorie.HINWEIS).toString();
            }
            return "OK. ";
        } else {
            if (hatSystemfehler()) {
                return getMeldungenDerKategorie(MeldungsKategorie.SYSTEMFEHLER).toString();
            }
            if (hatFehler()) {
                return getMeldungenDerKategorie(MeldungsKategorie.FEHLER).toString();
            }
        }
        return "Nicht OK. ";
    }

}
