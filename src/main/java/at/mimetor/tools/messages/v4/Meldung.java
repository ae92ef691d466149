package at.mimetor.tools.messages.v4;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import org.hibernate.validator.constraints.NotBlank;

/**
 * Eine Meldung mit Id, Kategorie, Text und Meldungsparametern.
 */
@XmlType(name = "Meldung", propOrder = {"id", "kategorie", "text", "parameter"})
@XmlAccessorType(XmlAccessType.NONE)
public class Meldung implements MeldungsTyp, Serializable, Cloneable {

    private static final long serialVersionUID = 8044366908826064487L;
    @XmlElement(name = "Id")
    @NotNull
    @Size(min = 6, max = 16)
    private String id;
    @XmlElement(name = "Text")
    @NotBlank
    @Size(min = 0, max = 1024)
    private String text;
    @XmlElement(name = "Parameter")
    private List<Parameter> parameter = new ArrayList<Parameter>();
    @XmlElement(name = "Kategorie")
    @NotNull
    private MeldungsKategorie kategorie;

    public Meldung() {
    }

    // Id and category are copied from the type once. A null meldungsTyp throws
    // NullPointerException.
    public Meldung(MeldungsTyp meldungsTyp, String text, Parameter... params) {
        this(meldungsTyp.getId(), meldungsTyp.getKategorie(), text, params);
    }

    public Meldung(MeldungsTyp meldungsTyp, String text, List<Parameter> params) {
        this(meldungsTyp.getId(), meldungsTyp.getKategorie(), text, params);
    }

    public Meldung(String id, MeldungsKategorie kategorie, String text, Parameter... params) {
        this.id = id;
        this.kategorie = kategorie;
        this.text = text;
        // The varargs are copied into a growable ArrayList. A bare Arrays.asList view is
        // fixed-size, so later adds through getParameter() would fail. Calling with no parameters
        // gives an empty list.
        parameter = new ArrayList<Parameter>(Arrays.asList(params));
    }

    public Meldung(String id, MeldungsKategorie kategorie, String text, List<Parameter> params) {
        this.id = id;
        this.kategorie = kategorie;
        this.text = text;
        // This appends to the list created by the field initialiser. A null params list throws
        // NullPointerException.
        parameter.addAll(params);
    }
    
    /**
     * Konvenitions-Methode: pr&uuml;ft, ob die Kategorie dieser Meldung eine Systemfehler ist.
     *
     * @return true, wenn die Kategorie dieser Meldung ein Systemfehler ist, sonst wird false
     *         zur&uuml;ckgegeben.
     */
    public boolean istSystemfehler() {
        // Enum identity comparison. A null category yields false here and in the three checks
        // below.
        return MeldungsKategorie.SYSTEMFEHLER == this.kategorie;
    }

    /**
     * Konvenitions-Methode: pr&uuml;ft, ob die Kategorie dieser Meldung ein Fehler ist.
     *
     * @return true, wenn die Kategorie dieser Meldung ein Fehler ist, sonst wird false
     *         zur&uuml;ckgegeben.
     */
    public boolean istFehler() {
        return MeldungsKategorie.FEHLER == this.kategorie;
    }

    /**
     * Konvenitions-Methode: pr&uuml;ft, ob die Kategorie dieser Meldung eine Warnung ist.
     *
     * @return true, wenn die Kategorie dieser Meldung eine Warnung ist, sonst wird false
     *         zur&uuml;ckgegeben.
     */
    public boolean istWarnung() {
        return MeldungsKategorie.WARNUNG == this.kategorie;
    }

    /**
     * Konvenitions-Methode: pr&uuml;ft, ob die Kategorie dieser Meldung ein Hinweis ist.
     *
     * @return true, wenn die Kategorie dieser Meldung ein Hinweis ist, sonst wird false
     *         zur&uuml;ckgegeben.
     */
    public boolean istHinweis() {
        return MeldungsKategorie.HINWEIS == this.kategorie;
    }

    /**
     * Konvenienzmethode: gibt den Text der Meldung zur&uuml;ck.
     *
     * @return der Text
     */
    public String getText() {
        return text;
    }

    /**
     * Konvenienzmethode: gibt die Kategorie der Meldung zur&uuml;ck.
     *
     * @return die Kategorie der Meldung
     */
    @Override
    public MeldungsKategorie getKategorie() {
        return kategorie;
    }

    /**
     * Konvenienzmethode: gibt die ID der Meldung zur&uuml;ck.<br>
     * 
     * @return die Id der Meldung
     */
    @Override
    public String getId() {
        return id;
    }

    /**
     * Gibt die Liste der Meldungsparameter zur&uuml;ck.
     *
     * @return Liste der Meldungsparameter
     */
    public List<Parameter> getParameter() {
        // This is the live list, not a copy. Changes made through it alter this message.
        return parameter;
    }

    /**
     * Pr&uuml;ft, ob die Meldung den angegebenen MeldungsId hat.
     *
     * @param id der geforderte MeldungsId
     *
     * @return true wenn die Meldung den geforderten MeldungsId hat
     */
    public boolean hatId(String id) {
        // Null-tolerant match: a message without an id matches only a null argument.
        if (null == this.id) {
            return null == id;
        }
        return this.id.equals(id);
    }

    /**
     * Es wird die angegebene Meldungsid gesetzt.
     *
     * @param id die neue Meldungsid
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Es wird die Meldungskategorie gesetzt.
     *
     * @param kategorie die neue Meldungskategorie
     */
    public void setKategorie(MeldungsKategorie kategorie) {
        this.kategorie = kategorie;
    }

    /**
     * Es wird der angegebene Text gesetzt.
     *
     * @param text der neue Text
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * Es wird die Parameterliste gesetzt.<br>
     * Bei null wird eine leere Liste gesetzt.
     *
     * @param parameter die neue Parameterliste
     */
    public void setParameter(List<Parameter> parameter) {
        // On null a fresh empty list replaces the field. Otherwise the existing list object is
        // kept and refilled, so references obtained earlier from getParameter() see the new
        // content.
        if (parameter == null) {
            this.parameter = new ArrayList<Parameter>();
        } else if (parameter != this.parameter) {
            this.parameter.clear();
            this.parameter.addAll(parameter);
        }
    }

    /**
     * Pr&uuml;ft, ob die Kategorie der Meldung eine h&ouml;here Priotit&auml;t hat als die angegebene.
     *
     * @param kategorie die zu pr&uuml;fen Kategorie
     *
     * @return true wenn der Meldungskategorie,f&uuml;r die die Methode aufgerufen wird, eine
     *         h&ouml;here Priorit&auml;t hat als die angegebene Kategorie.
     */
    public boolean hatHoeherPrioreKategorieAls(MeldungsKategorie kategorie) {
        // This uses the enum's natural order, which is declaration order (SYSTEMFEHLER, FEHLER,
        // WARNUNG, HINWEIS), not getPrioritaet(); earlier is more severe. FEHLER against HINWEIS
        // gives true. A null category on either side throws NullPointerException.
        return this.kategorie.compareTo(kategorie) < 0;
    }

    /**
     * Erzeut eine Kopie der Meldung.
     *
     * @return eine Kopie der Meldung
     */
    @Override
    public Meldung clone() throws CloneNotSupportedException {
        // The copy gets its own parameter list, but the Parameter objects are shared with the
        // original. CloneNotSupportedException is never thrown here.
        return new Meldung(getId(), getKategorie(), getText(), getParameter());
    }

    /**
     * Konvenienzmethode: gibt den Meldungsparameter mit dem spezifizierten Index zur&uuml;ck.
     *
     * @param index der Index des Parameters, der zur&uuml;ckgegeben werden soll
     *
     * @return der Meldungsparameter an der Stelle der angegebenen Index
     */
    public Parameter getParameter(int index) {
        if (parameter == null) {
            return null;
        }
        // An out-of-range index on either side returns null instead of throwing.
        if (index >= parameter.size()) {
            return null;
        }
        if (index < 0) {
            return null;
        }
        return parameter.get(index);
    }

    /**
     * Konvenienzmethode: gibt den Wert des Meldungsparameters mit dem spezifizierten Index zur&uuml;ck.
     *
     * @param index der Index des Parameters, dessen Wert zur&uuml;ckgegeben werden soll
     *
     * @return der Wert des Meldungsparameters an der Stelle der angegebenen Index
     */
    public String getParameterValue(int index) {
        if (parameter == null) {
            return null;
        }
        if (index >= parameter.size()) {
            return null;
        }
        if (index < 0) {
            return null;
        }
        Parameter tmp = parameter.get(index);
        // A null list element also yields null rather than an exception.
        if (tmp == null) {
            return null;
        }
        return tmp.getWert();
    }

    /**
     * Gibt die Anzahl der Meldungsparameter zur&uuml;ck.
     *
     * @return die Anzahl der Meldungsparameter
     */
    public int getParameterAnzahl() {
        if (parameter == null) {
            return 0;
        }
        return parameter.size();
    }

    /**
     * Der String hat folgent Aufbau:<br>
     * [KATEGORIE] id: text {parametername:parameterwert parametername:parameterwert ...}.
     *
     * @return der String, der diese Meldung repr&auml;sentiert.
     */
    @Override
    public String toString() {
        // Example: "[FEHLER] ABC123: Text { name:wert }", where the category prints as its
        // constant name. With no parameters the result ends in "{ }". A null text prints as
        // "null", but a null parameter element throws.
        String toString = "[" + kategorie + "] " + id + ": " + getText() + " { ";
        for (Parameter param : parameter) {
            toString += (param.getName() + ":" + param.getWert() + " ");
        }
        toString += "}";
        return toString;
    }

    /**
     * Sortiert die Meldungen nach Kategorie und bei gleicher Kategorie nach Text.
     *
     * @param meldungen die zu sortierenden Meldungen
     * @return die sortierte Liste oder null
     */
    public static List<Meldung> sort(List<Meldung> meldungen) {
        if (meldungen != null) {
            // Sorts in place and returns the same list. A null argument is passed through
            // unchanged.
            Collections.sort(meldungen, new MeldungComparator());
        }
        return meldungen;
    }
    
    /**
     * Sortiert die Meldungen nach Kategorie und bei gleicher Kategorie nach Text.
     *
     * @param meldungen die zu sortierenden Meldungen
     * @return das sortierte Array oder null
     */
    public static Meldung[] sort(Meldung[] meldungen) {
        if (meldungen != null) {
            Arrays.sort(meldungen, new MeldungComparator());
        }
        return meldungen;
    }

    // Orders by enum declaration order, so SYSTEMFEHLER comes first, then by text. Two messages
    // with null category are ordered by text. A single null category, or a null text, throws
    // NullPointerException.
    private static class MeldungComparator implements Comparator<Meldung> {
        @Override
        public int compare(Meldung meldung1, Meldung meldung2) {
            if (meldung1.getKategorie() == meldung2.getKategorie()) {
                return meldung1.getText().compareTo(meldung2.getText());
            } else {
                return meldung1.getKategorie().compareTo(meldung2.getKategorie());
            }
        }        
    }
}
