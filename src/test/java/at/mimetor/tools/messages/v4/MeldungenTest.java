/*
 * Tests the v4 Meldungen collection: adding, judging by category, selecting by id, printing the
 * most severe group, round-tripping through namespaced JAXB elements, and cascading length and
 * presence constraints into each message.
 */
package at.mimetor.tools.messages.v4;

import static at.mimetor.tools.messages.v4.MeldungsKategorie.FEHLER;
import static at.mimetor.tools.messages.v4.MeldungsKategorie.HINWEIS;
import static at.mimetor.tools.messages.v4.MeldungsKategorie.SYSTEMFEHLER;
import static at.mimetor.tools.messages.v4.MeldungsKategorie.WARNUNG;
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

    /**
     * Namespace expected on the root and on every nested element of the marshalled v4 XML.
     */
    private static final String NS = "http://tools.example/ws/standard/v4/types";

    @Test
    public void collectsAndJudgesMessages() {
        Meldungen meldungen = new Meldungen();
        Meldung hinweis = meldungen.addMeldung(new Meldung("ABC001", HINWEIS, "h"));
        Meldungen andere = new Meldungen();
        Meldung systemfehler1 = andere.addMeldung(new Meldung("ABC002", SYSTEMFEHLER, "s1"));
        // The message added to andere is carried over by addAll, keeping its place after hinweis.
        meldungen.addAll(andere);
        Meldung fehler = new Meldung("ABC003", FEHLER, "f");
        Meldung systemfehler2 = new Meldung("ABC004", SYSTEMFEHLER, "s2");
        meldungen.addAll(Arrays.asList(fehler, systemfehler2));

        assertFalse(meldungen.istOK());
        assertTrue(meldungen.hat(SYSTEMFEHLER) && meldungen.hatSystemfehler() && meldungen.hatFehler()
                && meldungen.hatHinweis());
        assertFalse(meldungen.hatWarnung());
        // SYSTEMFEHLER is the highest category, and systemfehler1 is chosen because it was added
        // before systemfehler2.
        assertSame(SYSTEMFEHLER, meldungen.getMaximaleKategorie());
        assertSame(systemfehler1, meldungen.getDieMeldung());
        assertEquals(Arrays.asList(systemfehler1, systemfehler2), meldungen.getSystemfehlerMeldungListe());
        assertEquals(Arrays.asList(fehler), meldungen.getFehlerMeldungListe());
        assertEquals(Arrays.asList(hinweis), meldungen.getHinweisMeldungListe());
        assertTrue(meldungen.getWarnungMeldungListe().isEmpty());
        assertTrue(meldungen.hatMeldungMitId("ABC003"));
        assertFalse(meldungen.hatMeldungMitId(null));
        // Ids are matched in argument order; null matches nothing and the repeated ABC003 yields
        // fehler twice.
        assertEquals(Arrays.asList(fehler, fehler, hinweis),
                meldungen.getMeldungenMitIds("ABC003", null, "ABC003", "ABC001"));
        assertEquals(Arrays.asList(systemfehler2), meldungen.getMeldungenMitId("ABC004"));
        assertEquals(Arrays.asList(systemfehler2, hinweis), meldungen.getMeldungenMitIds(systemfehler2, null, hinweis));
        assertEquals(Arrays.asList(fehler), meldungen.getMeldungenMitId(fehler));
        // Only the SYSTEMFEHLER group is printed, each message ending with empty braces since none
        // has parameters.
        assertEquals("[[SYSTEMFEHLER] ABC002: s1 { }, [SYSTEMFEHLER] ABC004: s2 { }]", meldungen.toString());
    }

    @Test
    public void isOkUpToWarnungsAndPrintsTheMostSevereGroup() {
        Meldungen meldungen = new Meldungen();
        assertTrue(meldungen.istOK());
        assertEquals("OK. ", meldungen.toString());

        // A message without a category is ignored for the highest category and the chosen message,
        // and the collection still prints as OK.
        meldungen.addMeldung(new Meldung("ABC001", null, "ohne Kategorie"));
        assertNull(meldungen.getMaximaleKategorie());
        assertNull(meldungen.getDieMeldung());
        assertTrue(meldungen.istOK());
        assertEquals("OK. ", meldungen.toString());

        Meldung hinweis = meldungen.addMeldung(new Meldung("ABC002", HINWEIS, "h"));
        assertTrue(meldungen.istOK());
        assertEquals("[" + hinweis + "]", meldungen.toString());

        Meldung warnung = meldungen.addMeldung(new Meldung("ABC003", WARNUNG, "w"));
        assertTrue(meldungen.istOK());
        assertEquals("[" + warnung + "]", meldungen.toString());

        Meldung fehler = meldungen.addMeldung(new Meldung("ABC004", FEHLER, "f"));
        // FEHLER turns istOK false and becomes the only group toString shows.
        assertFalse(meldungen.istOK());
        assertSame(FEHLER, meldungen.getMaximaleKategorie());
        assertEquals("[" + fehler + "]", meldungen.toString());
    }

    @Test
    public void marshalsToXmlAndBack() throws Exception {
        Meldungen meldungen = new Meldungen();
        meldungen.addMeldung(new Meldung("ABC123", WARNUNG, "Betrag fehlt", new Parameter("betrag", "12"),
                new Parameter("waehrung", "EUR")));
        meldungen.addMeldung(new Meldung("ABC124", HINWEIS, "Ohne Parameter"));
        // The DOM result lets the test look up each element by namespace and local name.
        JAXBContext context = JAXBContext.newInstance(Meldungen.class);
        DOMResult xml = new DOMResult();
        context.createMarshaller().marshal(meldungen, xml);

        Element root = ((Document) xml.getNode()).getDocumentElement();
        assertEquals(NS, root.getNamespaceURI());
        assertEquals("Meldungen", root.getLocalName());
        // Unlike the older format, id, category and text are child elements here, the category
        // still written as its letter W.
        Element meldung = (Element) root.getElementsByTagNameNS(NS, "Meldung").item(0);
        assertEquals("ABC123", meldung.getElementsByTagNameNS(NS, "Id").item(0).getTextContent());
        assertEquals("W", meldung.getElementsByTagNameNS(NS, "Kategorie").item(0).getTextContent());
        assertEquals("Betrag fehlt", meldung.getElementsByTagNameNS(NS, "Text").item(0).getTextContent());
        // item(1) is the second parameter; its Name and Wert are child elements in the same
        // namespace.
        Element parameter = (Element) meldung.getElementsByTagNameNS(NS, "Parameter").item(1);
        assertEquals("waehrung", parameter.getElementsByTagNameNS(NS, "Name").item(0).getTextContent());
        assertEquals("EUR", parameter.getElementsByTagNameNS(NS, "Wert").item(0).getTextContent());

        // Unmarshalling the DOM must rebuild both messages with the same text forms.
        Meldungen zurueck = (Meldungen) context.createUnmarshaller().unmarshal(xml.getNode());
        assertEquals(2, zurueck.getMeldungen().size());
        for (int i = 0; i < 2; i++) {
            // toString covers id, category, text and every parameter's name and value in order
            assertEquals(meldungen.getMeldungen().get(i).toString(), zurueck.getMeldungen().get(i).toString());
        }
    }

    @Test
    public void validationCascadesIntoEachMessage() {
        // A text of exactly 1024 characters, used to probe the upper text length bound.
        char[] text = new char[1024];
        Arrays.fill(text, 't');
        Meldungen gueltig = new Meldungen();
        gueltig.addMeldung(new Meldung("ABC123", FEHLER, new String(text)));
        // A 16-character id is still accepted, as is the 6-character ABC123.
        gueltig.addMeldung(new Meldung("ABCDEFGHIJ123456", HINWEIS, "Text"));
        assertEquals(new HashSet<String>(), verletzungen(gueltig));

        Meldungen ungueltig = new Meldungen();
        ungueltig.addMeldung(new Meldung("ABC123", FEHLER, "Text"));
        ungueltig.addMeldung(new Meldung("ABC12", FEHLER, " "));
        ungueltig.addMeldung(new Meldung("ABCDEFGHIJ1234567", null, new String(text) + "t"));
        ungueltig.addMeldung(new Meldung(null, HINWEIS, null));
        // Index 0 is valid. At 1, the five-character id is too short and the blank text fails
        // NotBlank. At 2, the 17-character id and the 1025-character text are too long, and the
        // category is null. At 3, id and text are null; no Identifier check appears in v4.
        assertEquals(new HashSet<String>(Arrays.asList("meldungsListe[1].id Size", "meldungsListe[1].text NotBlank",
                "meldungsListe[2].id Size", "meldungsListe[2].text Size", "meldungsListe[2].kategorie NotNull",
                "meldungsListe[3].id NotNull", "meldungsListe[3].text NotBlank")), verletzungen(ungueltig));
    }

    /**
     * Turns each violation into its property path plus the constraint annotation's simple name, so
     * the expected set can be compared without regard to order.
     */
    private static Set<String> verletzungen(Meldungen meldungen) {
        Set<String> result = new HashSet<String>();
        for (ConstraintViolation<Meldungen> v : Validation.buildDefaultValidatorFactory().getValidator()
                .validate(meldungen)) {
            result.add(v.getPropertyPath() + " "
                    + v.getConstraintDescriptor().getAnnotation().annotationType().getSimpleName());
        }
        return result;
    }
}
