package at.mimetor.tools.messages.v4;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Ein Meldungsparameter mit Name und Wert.
 */
@XmlType(name = "Parameter", propOrder = {"name", "wert"})
@XmlAccessorType(XmlAccessType.NONE)
public class Parameter implements Serializable {

    private static final long serialVersionUID = -3520986442186398270L;
    @XmlElement(name = "Name")
    private String name;
    @XmlElement(name = "Wert")
    private String wert;

    /**
     * Konstruktor f&uuml;r JAXB.
     */
    public Parameter() {
    }

    /**
     * Erzeugt einen Parameter mit dem angegebenen Namen und Wert.
     *
     * @param name der Name des Parameters
     * @param wert der Wert des Parameters
     */
    public Parameter(String name, String wert) {
        this.name = name;
        this.wert = wert;
    }

    /**
     * Gibt den Namen des Parameters zur&uuml;ck.
     *
     * @return der Name
     */
    public String getName() {
        return name;
    }

    /**
     * Gibt den Wert des Parameters zur&uuml;ck.
     *
     * @return der Wert
     */
    public String getWert() {
        return wert;
    }
}
