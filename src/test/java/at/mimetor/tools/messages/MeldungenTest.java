/*
 * Tests the Meldungen collection: gathering messages from single adds, other collections and
 * lists, judging them by category, selecting them by id, printing them, round-tripping them
 * through JAXB and cascading Bean Validation into each listed message.
 */
package at.mimetor.tools.messages;

import static at.mimetor.tools.messages.MeldungsKategorie.FEHLER;
import static at.mimetor.tools.messages.MeldungsKategorie.HINWEIS;
import static at.mimetor.tools.messages.MeldungsKategorie.SYSTEMFEHLER;
import static at.mimetor.tools.messages.MeldungsKategorie.WARNUNG;
import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.xml.bind.JAXBContext;
import javax.xml.transform.dom.DOMResult;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MeldungenTest {

    @Test
    public void collectsAndJudgesMessages() {
        Meldungen meldungen = new Meldungen();
        // addMeldung hands back the same instance it was given, so the locals can be compared by
        // identity below.
        Meldung hinweis = meldungen.addMeldung(new Meldung("ab0001", HINWEIS, "h"));
        Meldungen andere = new Meldungen();
        Meldung fehler1 = andere.addMeldung(new Meldung("ab0002", FEHLER, "f1"));
        // addAll accepts both another Meldungen and a plain collection; messages keep the order in
        // which they were added.
        meldungen.addAll(andere);
        Meldung warnung = new Meldung("ab0003", WARNUNG, "w");
        Meldung fehler2 = new Meldung("ab0004", FEHLER, "f2");
        meldungen.addAll(Arrays.asList(warnung, fehler2));

        assertFalse(meldungen.istOK());
        assertTrue(meldungen.hat(FEHLER) && meldungen.hatFehler() && meldungen.hatWarnung() && meldungen.hatHinweis());
        assertFalse(meldungen.hatSystemfehler());
        // With no SYSTEMFEHLER present, FEHLER is the highest category.
        assertSame(FEHLER, meldungen.getMaximaleKategorie());
        // getDieMeldung picks the first message of the highest category: fehler1 was added before
        // fehler2.
        assertSame(fehler1, meldungen.getDieMeldung());
        assertEquals(Arrays.asList(fehler1, fehler2), meldungen.getFehlerMeldungListe());
        assertEquals(Arrays.asList(warnung), meldungen.getWarnungMeldungListe());
        assertEquals(Arrays.asList(hinweis), meldungen.getHinweisMeldungListe());
        assertTrue(meldungen.getSystemfehlerMeldungListe().isEmpty());
        assertTrue(meldungen.hatMeldungMitId("ab0002"));
        assertFalse(meldungen.hatMeldungMitId(null));
        // Ids are looked up in argument order; null matches nothing, and the repeated id ab0002
        // adds fehler1 twice.
        assertEquals(Arrays.asList(fehler1, fehler1, hinweis),
                meldungen.getMeldungenMitIds("ab0002", null, "ab0002", "ab0001"));
        assertEquals(Arrays.asList(fehler2), meldungen.getMeldungenMitId("ab0004"));
        // The Meldung overloads select by the ids of the given messages, again skipping null.
        assertEquals(Arrays.asList(fehler2, hinweis), meldungen.getMeldungenMitIds(fehler2, null, hinweis));
        assertEquals(Arrays.asList(warnung), meldungen.getMeldungenMitId(warnung));
        // toString lists only the group of the highest category, here the two FEHLER messages.
        assertEquals("[[FEHLER] ab0002: f1, [FEHLER] ab0004: f2]", meldungen.toString());
    }

    @Test
    public void isOkUpToWarnungsAndPrintsTheMostSevereGroup() {
        Meldungen meldungen = new Meldungen();
        assertTrue(meldungen.istOK());
        // An empty collection prints OK. followed by a space.
        assertEquals("OK. ", meldungen.toString());

        // A message without a category gives no highest category and no chosen message, and the
        // collection still counts and prints as OK.
        meldungen.addMeldung(new Meldung("ab0001", null, "ohneKategorie"));
        assertNull(meldungen.getMaximaleKategorie());
        assertNull(meldungen.getDieMeldung());
        assertTrue(meldungen.istOK());
        assertEquals("OK. ", meldungen.toString());

        Meldung hinweis = meldungen.addMeldung(new Meldung("ab0002", HINWEIS, "h"));
        assertTrue(meldungen.istOK());
        assertEquals("[" + hinweis + "]", meldungen.toString());

        Meldung warnung = meldungen.addMeldung(new Meldung("ab0003", WARNUNG, "w"));
        assertTrue(meldungen.istOK());
        assertEquals("[" + warnung + "]", meldungen.toString());

        meldungen.addMeldung(new Meldung("ab0004", FEHLER, "f"));
        // FEHLER is the first category that makes istOK false; HINWEIS and WARNUNG keep it true.
        assertFalse(meldungen.istOK());

        Meldung systemfehler = meldungen.addMeldung(new Meldung("ab0005", SYSTEMFEHLER, "s"));
        assertSame(SYSTEMFEHLER, meldungen.getMaximaleKategorie());
        // Once a SYSTEMFEHLER is present, toString prints just that message and drops the lower
        // groups.
        assertEquals("[" + systemfehler + "]", meldungen.toString());
    }

    @Test
    public void marshalsToXmlAndBack() throws Exception {
        Meldungen meldungen = new Meldungen();
        meldungen.addMeldung(new Meldung("ab0123", FEHLER, "betragFehlt", new Parameter("betrag", "12"),
                new Parameter("waehrung", "EUR")));
        meldungen.addMeldung(new Meldung("ab0124", HINWEIS, "ohneParameter"));
        // The context is built from Meldungen alone; marshalling into a DOM tree lets the test
        // inspect the output node by node.
        JAXBContext context = JAXBContext.newInstance(Meldungen.class);
        DOMResult xml = new DOMResult();
        context.createMarshaller().marshal(meldungen, xml);

        Element root = ((Document) xml.getNode()).getDocumentElement();
        // Each message becomes a meldungsListe element with id and kategorie as attributes, the
        // category written as its letter, and text and parameters as child elements.
        assertEquals("http://types.services.itsv.at/", root.getNamespaceURI());
        assertEquals("meldungen", root.getLocalName());
        Element meldung = (Element) root.getElementsByTagName("meldungsListe").item(0);
        assertEquals("ab0123", meldung.getAttribute("id"));
        assertEquals("F", meldung.getAttribute("kategorie"));
        assertEquals("betragFehlt", meldung.getElementsByTagName("text").item(0).getTextContent());
        // item(1) is the second parameter, waehrung, whose wert element holds EUR.
        assertEquals("EUR", ((Element) meldung.getElementsByTagName("parameter").item(1))
                .getElementsByTagName("wert").item(0).getTextContent());

        // Unmarshalling the same DOM node must give back equal text forms and equal parameter
        // names and values in order.
        Meldungen zurueck = (Meldungen) context.createUnmarshaller().unmarshal(xml.getNode());
        assertEquals(2, zurueck.getMeldungen().size());
        for (int i = 0; i < 2; i++) {
            Meldung vorher = meldungen.getMeldungen().get(i);
            Meldung nachher = zurueck.getMeldungen().get(i);
            assertEquals(vorher.toString(), nachher.toString());
            assertEquals(vorher.getParameterAnzahl(), nachher.getParameterAnzahl());
            for (int p = 0; p < vorher.getParameterAnzahl(); p++) {
                assertEquals(vorher.getParameter(p).getName(), nachher.getParameter(p).getName());
                assertEquals(vorher.getParameterValue(p), nachher.getParameterValue(p));
            }
        }
    }

    @Test
    public void validationCascadesIntoEachMessage() {
        Meldungen gueltig = new Meldungen();
        gueltig.addMeldung(new Meldung("ab0123", FEHLER, "betragFehlt"));
        // A valid collection yields no violations at all.
        assertEquals(new HashSet<String>(), verletzungen(gueltig));

        Meldungen ungueltig = new Meldungen();
        ungueltig.addMeldung(new Meldung("ab0123", FEHLER, "betragFehlt"));
        ungueltig.addMeldung(new Meldung("a0123", FEHLER, "betrag fehlt"));
        ungueltig.addMeldung(new Meldung("ab0123", null, " "));
        ungueltig.addMeldung(new Meldung(null, HINWEIS, null));
        // Index 0 is valid. At 1, a0123 breaks the id pattern and the space in betrag fehlt breaks
        // Identifier. At 2, a blank text breaks both NotBlank and Identifier, and the category is
        // null. At 3, the null text breaks only NotBlank, because Identifier lets null pass.
        assertEquals(new HashSet<String>(Arrays.asList("meldungsListe[1].id Pattern",
                "meldungsListe[1].text Identifier", "meldungsListe[2].text NotBlank",
                "meldungsListe[2].text Identifier", "meldungsListe[2].kategorie NotNull",
                "meldungsListe[3].id NotNull", "meldungsListe[3].text NotBlank")), verletzungen(ungueltig));
    }

    /**
     * Reduces each violation to its property path plus the simple name of its constraint
     * annotation, so results compare as a set regardless of order.
     */
    private static Set<String> verletzungen(final Meldungen meldungen) {
        Set<String> result = new HashSet<String>();
        for (ConstraintViolation<Meldungen> v : Validation.buildDefaultValidatorFactory().getValidator()
                .validate(meldungen)) {
            result.add(v.getPropertyPath() + " "
                    + v.getConstraintDescriptor().getAnnotation().annotationType().getSimpleName());
        }
        return result;
    }
}
