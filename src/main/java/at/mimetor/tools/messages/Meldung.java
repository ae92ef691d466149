/*
 * Represents one message with an id, a category, a text and an ordered list of parameters, mapped
 * for JAXB and checked by bean validation. Constructors take id and category either directly or
 * from a MeldungsTyp. Category checks compare by identity with the enum constants. Parameters are
 * read by index and give null instead of throwing. The static sort methods order messages by
 * category severity, then by text.
 */
package at.mimetor.tools.messages;

import at.mimetor.tools.validations.annotations.Identifier;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import org.hibernate.validator.constraints.NotBlank;

@XmlType(namespace = "http://types.services.itsv.at/")
@XmlAccessorType(XmlAccessType.FIELD)
public class Meldung implements MeldungsTyp, Serializable, Cloneable {
    private static final long serialVersionUID = 8044366908826064487L;

    @XmlAttribute
    @NotNull
    @Pattern(regexp = "[a-zA-Z]{2}[0-9]{4}")
    private String id;
    @XmlElement
    @NotBlank
    @Identifier
    private String text;
    @XmlElement
    private List<Parameter> parameter = new ArrayList<Parameter>();
    @XmlAttribute
    @NotNull
    private MeldungsKategorie kategorie;

    public Meldung() {

    }

    /**
     * Takes id and category from the given type; the text is supplied separately.
     */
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
        // Copies the varargs array into a growable list, so later adds work and later changes to
        // the caller's array do not show here.
        this.parameter = new ArrayList<Parameter>(Arrays.asList(params));
    }

    public Meldung(String id, MeldungsKategorie kategorie, String text, List<Parameter> params) {
        this.id = id;
        this.kategorie = kategorie;
        this.text = text;
        // Appends into the field's initial empty list; params must not be null, since
        // ArrayList.addAll throws on null.
        this.parameter.addAll(params);
    }

    public boolean istSystemfehler() {
        return MeldungsKategorie.SYSTEMFEHLER == kategorie;
    }

    public boolean istFehler() {
        return MeldungsKategorie.FEHLER == kategorie;
    }

    public boolean istWarnung() {
        return MeldungsKategorie.WARNUNG == kategorie;
    }

    public boolean istHinweis() {
        return MeldungsKategorie.HINWEIS == kategorie;
    }

    public String getText() {
        return text;
    }

    @Override
    public MeldungsKategorie getKategorie() {
        return kategorie;
    }

    @Override
    public String getId() {
        return id;
    }

    public List<Parameter> getParameter() {
        return parameter;
    }

    /**
     * Null-safe id comparison: a null id matches only a null argument, otherwise String.equals
     * decides.
     */
    public boolean hatId(final String id) {
        if (null == this.id) {
            return null == id;
        }
        return this.id.equals(id);
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setKategorie(final MeldungsKategorie kategorie) {
        this.kategorie = kategorie;
    }

    public void setText(final String text) {
        this.text = text;
    }

    /**
     * Null resets to an empty list. Otherwise the existing list object is refilled, so a list
     * returned earlier by getParameter sees the change. The identity check matters: clearing first
     * and then copying from that same list would leave it empty.
     */
    public void setParameter(final List<Parameter> parameter) {
        if (parameter == null) {
            this.parameter = new ArrayList<Parameter>();
        } else if (parameter != this.parameter) {
            this.parameter.clear();
            this.parameter.addAll(parameter);
        }
    }

    /**
     * True when this category is declared before the argument, i.e. has the smaller prioritaet
     * number and is more severe. FEHLER against HINWEIS gives true. Neither category may be null.
     */
    public boolean hatHoeherPrioreKategorieAls(final MeldungsKategorie kategorie) {
        return this.kategorie.compareTo(kategorie) < 0;
    }

    @Override
    public Meldung clone() throws CloneNotSupportedException {
        // Builds a new parameter list holding the same Parameter objects, so the copy can add or
        // remove parameters independently, but changes inside a shared Parameter show in both.
        return new Meldung(this.getId(), this.getKategorie(), this.getText(), this.getParameter());
    }
    
    /**
     * Returns null instead of throwing for a negative or too large index, e.g. index 2 when there
     * are two parameters.
     */
    public Parameter getParameter(int index) {
        if (parameter == null) {
            return null;
        }
        if (index >= parameter.size()) {
            return null;
        }
        if (index < 0) {
            return null;
        }
        return parameter.get(index);
    }
    
    /**
     * Like getParameter(int), and also null when the slot itself holds null; otherwise the
     * parameter's getWert.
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
        if (tmp == null) {
            return null;
        }
        return tmp.getWert();
    }
    
    public int getParameterAnzahl() {
        if (parameter == null) {
            return 0;
        }
        return parameter.size();
    }

    @Override
    public String toString() {
        return "[" + kategorie + "] " + id + ": " + getText();
    }

    /**
     * Sorts in place and returns the same list, or null for null input.
     */
    public static List<Meldung> sort(final List<Meldung> meldungen) {
        if (meldungen != null) {
            Collections.sort(meldungen, new MeldungComparator());
        }
        return meldungen;
    }

    public static Meldung[] sort(final Meldung[] meldungen) {
        if (meldungen != null) {
            Arrays.sort(meldungen, new MeldungComparator());
        }
        return meldungen;
    }

    private static class MeldungComparator implements Comparator<Meldung> {

        /**
         * Category decides first, in enum declaration order, so SYSTEMFEHLER sorts before HINWEIS;
         * within one category the texts compare lexicographically, e.g. FEHLER "Abc" before FEHLER
         * "Bcd".
         */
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
