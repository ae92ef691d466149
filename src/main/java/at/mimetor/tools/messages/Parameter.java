package at.mimetor.tools.messages;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A named value of a Meldung. With field access, name and wert become XML elements.
 */
@XmlType(namespace = "http://types.services.itsv.at/")
@XmlAccessorType(XmlAccessType.FIELD)
public class Parameter implements Serializable {
    private static final long serialVersionUID = 4127640375306544613L;

    private String name;
    private String wert;

    /**
     * No-argument constructor for unmarshalling.
     */
    public Parameter() {

    }

    public Parameter(final String name, final String wert) {
        this.name = name;
        this.wert = wert;
    }

    public String getName() {
        return name;
    }

    public String getWert() {
        return wert;
    }

}
