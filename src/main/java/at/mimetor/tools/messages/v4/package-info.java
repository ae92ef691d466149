/**
 * Puts this package's JAXB elements, qualified, into one namespace; attributes stay unqualified.
 */
@XmlSchema(attributeFormDefault = XmlNsForm.UNQUALIFIED, elementFormDefault = XmlNsForm.QUALIFIED, namespace = "http://tools.example/ws/standard/v4/types")
package at.mimetor.tools.messages.v4;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
