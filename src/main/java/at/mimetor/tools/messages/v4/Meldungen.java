package at.mimetor.tools.messages.v4;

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

/**
 * Liste von Meldungen mit Hilfsmethoden zur Auswertung nach Kategorie.<br>
 * Mit Hilfe der Hilfsmethoden <code>hatFehler()</code> und <code>hatSystemfehler()</code>
 * kann gepr&uuml;ft werden, ob in der Liste Fehler oder Systemfehler enthalten sind. Die Hilfsmethode
 * <code>istOK()</code> liefert <code>true</code>, wenn die Liste weder Fehler noch Systemfehler
 * enth&auml;lt. Warnungen und Hinweise sind somit erlaubt.
 */
@XmlType(name = "Meldungen", propOrder="meldungsListe")
@XmlRootElement(name = "Meldungen")
@XmlAccessorType(XmlAccessType.NONE)
public class Meldungen implements Serializable {

    private static final long serialVersionUID = -260725531761679427L;
    /**
     * Bean validation cascades into every Meldung, applying its id, text and category constraints.
     */
    @Valid
    @XmlElement(name="Meldung")
    private List<Meldung> meldungsListe = new ArrayList<Meldung>();

    /**
     * Pr&uuml;ft, ob die Liste keine Meldungen enth&auml;lt -
     * oder zumindest keine Fehler -, welche ein fehlgeschlagene Pr&uuml;fung indizieren.
     *
     * @return <code>true</code>, wenn die Liste keine Fehler enth&auml;lt, sonst
     *         wird <code>false</code> zur&uuml;ckgegeben.
     */
    public boolean istOK() {
        MeldungsKategorie max = getMaximaleKategorie();
        // A lower priority number means more severe. The list is OK when the most severe category
        // is WARNUNG (3) or HINWEIS (4), or when no message has a category. One FEHLER (2) makes
        // it not OK.
        return (max == null) || (max.getPrioritaet() >= MeldungsKategorie.WARNUNG.getPrioritaet());
    }

    /**
     * Pr&uuml;ft, ob die Liste Meldungen der angegebenen Kategorie enth&auml;lt.
     *
     * @param kategorie die zu pr&uuml;fende Meldungskategorie
     *
     * @return <code>true</code>, wenn die Liste 1..N Meldungen mit der gew&uuml;nschten
     *         Kategorie enth&auml;lt, sonst wird false zur&uuml;ckgegeben.
     */
    public boolean hat(MeldungsKategorie kategorie) {
        // The counts are rebuilt on every call. A null category argument finds no map entry, and
        // unboxing that null throws NullPointerException.
        return getMeldungsMatrix().get(kategorie) != 0;
    }

    /**
     * Pr&uuml;ft, ob die Liste Meldungen der Kategorie <code>FEHLER</code>
     * enth&auml;lt.
     *
     * @return <code>true</code>, wenn die Liste eine oder mehr Meldungen der Kategorie
     *         <code>FEHLER</code> enth&auml;lt, sonst wird <code>false</code>
     *         zur&uuml;ckgegeben.
     */
    public boolean hatFehler() {
        return hat(MeldungsKategorie.FEHLER);
    }

    /**
     * Pr&uuml;ft, ob die Liste Meldungen der Kategorie <code>SYSTEMFEHLER</code>
     * enth&auml;lt.
     *
     * @return <code>true</code>, wenn die Liste eine oder mehr Meldungen der Kategorie
     *         <code>SYSTEMFEHLER</code> enth&auml;lt, sonst wird <code>false</code>
     *         zur&uuml;ckgegeben.
     */
    public boolean hatSystemfehler() {
        return hat(MeldungsKategorie.SYSTEMFEHLER);
    }

    /**
     * Pr&uuml;ft, ob die Liste Meldungen der Kategorie <code>WARNUNG</code>
     * enth&auml;lt.
     *
     * @return <code>true</code>, wenn die Liste eine oder mehr Meldungen der Kategorie
     *         <code>WARNUNG</code> enth&auml;lt, sonst wird <code>false</code>
     *         zur&uuml;ckgegeben.
     */
    public boolean hatWarnung() {
        return hat(MeldungsKategorie.WARNUNG);
    }

    /**
     * Pr&uuml;ft, ob die Liste Meldungen der Kategorie <code>HINWEIS</code>
     * enth&auml;lt.
     *
     * @return <code>true</code>, wenn die Liste eine oder mehr Meldungen der Kategorie
     *         <code>HINWEIS</code> enth&auml;lt, sonst wird <code>false</code>
     *         zur&uuml;ckgegeben.
     */
    public boolean hatHinweis() {
        return hat(MeldungsKategorie.HINWEIS);
    }

    /**
     * Gibt alles Meldungen der Kategorie <code>SYSTEMFEHLER</code> zur&uuml;ck.
     *
     * @return die Liste aller Meldungen der Kategorie <code>SYSTEMFEHLER</code>
     */
    public List<Meldung> getSystemfehlerMeldungListe() {
        return getMeldungenDerKategorie(MeldungsKategorie.SYSTEMFEHLER);
    }

    /**
     * Gibt alles Meldungen der Kategorie <code>FEHLER</code> zur&uuml;ck.
     *
     * @return die Liste aller Meldungen der Kategorie <code>FEHLER</code>
     */
    public List<Meldung> getFehlerMeldungListe() {
        return getMeldungenDerKategorie(MeldungsKategorie.FEHLER);
    }

    /**
     * Gibt alles Meldungen der Kategorie <code>WARNUNG</code> zur&uuml;ck.
     *
     * @return die Liste aller Meldungen der Kategorie <code>WARNUNG</code>
     */
    public List<Meldung> getWarnungMeldungListe() {
        return getMeldungenDerKategorie(MeldungsKategorie.WARNUNG);
    }

    /**
     * Gibt alles Meldungen der Kategorie <code>HINWEIS</code> zur&uuml;ck.
     *
     * @return die Liste aller Meldungen der Kategorie <code>HINWEIS</code>
     */
    public List<Meldung> getHinweisMeldungListe() {
        return getMeldungenDerKategorie(MeldungsKategorie.HINWEIS);
    }

    private Map<MeldungsKategorie, Integer> getMeldungsMatrix() {
        // Every category is seeded with 0, so old + 1 and hat() never unbox null. Messages without
        // a category are not counted.
        Map<MeldungsKategorie, Integer> matrix = new HashMap<MeldungsKategorie, Integer>(MeldungsKategorie.values().length);
        for (MeldungsKategorie cat : MeldungsKategorie.values()) {
            matrix.put(cat, 0);
        }
        for (Meldung meldung : meldungsListe) {
            if (null != meldung.getKategorie()) {
                Integer old = matrix.get(meldung.getKategorie());
                matrix.put(meldung.getKategorie(), old + 1);
            }
        }
        return matrix;
    }

    /**
     * Ermittelt die maximale Kategorie, die es in der Meldungsliste gibt.
     *
     * @return die Kategorie der maximalen Priorit&auml;t oder null
     */
    public MeldungsKategorie getMaximaleKategorie() {
        MeldungsKategorie max = null;
        for (Meldung meldung : meldungsListe) {
            if (null != meldung.getKategorie()) {
                // "Maximal" means the smallest priority number. For HINWEIS(4), FEHLER(2) and
                // WARNUNG(3) the result is FEHLER. On equal priority the first category found
                // stays.
                if ((null == max) || (max.getPrioritaet() > meldung.getKategorie().getPrioritaet())) {
                    max = meldung.getKategorie();
                }
            }
        }
        return max;
    }

    /**
     * Ermittelt die Meldung in der Meldungsliste, die die h&ouml;chste erkannte Priorit&auml;t hat.
     *
     * @return die Meldung mit der h&ouml;chsten erkannten Priorit&auml;t oder null, wenn
     *         es keine Meldungen gibt, deren Kategorie nicht null ist.
     */
    public Meldung getDieMeldung() {
        MeldungsKategorie max = getMaximaleKategorie();
        Meldung result = null;
        if (null != max) {
            for (Meldung meldung : meldungsListe) {
                // This returns the first message in list order with the most severe category, not
                // the last one.
                if ((null != meldung.getKategorie()) && (max == meldung.getKategorie())) {
                    result = meldung;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Gibt alle Meldungs der Liste zur&uuml;ck.
     *
     * @return Liste der Meldungen
     */
    public List<Meldung> getMeldungen() {
        // This is the live list. Adding to or removing from it changes this object, including what
        // gets marshalled.
        return meldungsListe;
    }

    /**
     * Ermittelt alle Meldungen der Liste, die die angegebene Kategorie haben.
     *
     * @param kategorie die Kategorie, nach der die Meldungen gefiltert werden sollen
     *
     * @return alle Meldung, die aus der Liste gefiltert wurden
     */
    public List<Meldung> getMeldungenDerKategorie(MeldungsKategorie kategorie) {
        List<Meldung> result = new ArrayList<Meldung>();
        if (null != kategorie) {
            for (Meldung meldung : meldungsListe) {
                if ((null != meldung.getKategorie()) && (kategorie == meldung.getKategorie())) {
                    result.add(meldung);
                }
            }
        }
        // The wrapper is read-only, but the contained Meldung objects are the same instances as in
        // this list. A null category gives an empty list.
        return Collections.unmodifiableList(result);
    }

    /**
     * F&uuml;gt die angegebene Liste der Meldungen hinzu.
     *
     * @param andere die hinzu zu f&uuml;gen Meldungen
     */
    public void addAll(Meldungen andere) {
        if (null != andere) {
            meldungsListe.addAll(andere.getMeldungen());
        }
    }

    /**
     * F&uuml;gt die angegebene Liste der Meldungen hinzu.
     *
     * @param andere die hinzu zu f&uuml;gen Meldungen
     */
    public void addAll(List<Meldung> andere) {
        // Unlike the Meldungen overload, a null list here throws NullPointerException.
        for (Meldung meldung : andere) {
            addMeldung(meldung);
        }
    }

    /**
     * F&uuml;gt eine Meldung hinzu.
     *
     * @param meldung die neue Meldung
     *
     * @return die angef&uuml;gte Meldung
     */
    public Meldung addMeldung(Meldung meldung) {
        // Null and duplicate messages are accepted unchecked.
        meldungsListe.add(meldung);
        return meldung;
    }

    /**
     * Pr&uuml;ft, ob es irgendwelche Meldungen mit der Id gibt.
     *
     * @param id die Id, die der geforderten Meldungen aufweisen muss
     *
     * @return true, wenn es ein oder mehrere Meldungen mit der angegebenen Id gibt
     */
    public boolean hatMeldungMitId(String id) {
        if (null != id) {
            for (Meldung meldung : meldungsListe) {
                if (id.equals(meldung.getId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Gibt alle Meldungen mit den angegebenen Ids unmodifizierbar zur&uuml;ck.<br>
     *
     * @param meldungsTypen
     *
     * @return List<Meldung>
     */
    public List<Meldung> getMeldungenMitIds(MeldungsTyp... meldungsTypen) {
        List<Meldung> result = new ArrayList<Meldung>();

        if (null != meldungsTypen) {
            for (MeldungsTyp meldungsTyp : meldungsTypen) {
                if (null != meldungsTyp) {
                    for (Meldung meldung : meldungsListe) {
                        // Results follow argument order, then list order. A repeated type adds the
                        // same messages again, so ids A, A return each match twice.
                        if ((null != meldungsTyp.getId()) && meldungsTyp.getId().equals(meldung.getId())) {
                            result.add(meldung);
                        }
                    }
                }
            }
        }
        return Collections.unmodifiableList(result);
    }

    /**
     * Gibt alle Meldungen mit der Id des angegebenen Meldungstyps zur&uuml;ck.<br>
     *
     * @param meldungsTyp
     *
     * @return List<Meldung>
     */
    public List<Meldung> getMeldungenMitId(MeldungsTyp meldungsTyp) {
        // Forwards as a one-element varargs array. A null type therefore gives an empty list.
        return this.getMeldungenMitIds(meldungsTyp);
    }

    /**
     * Gibt alle Meldungen mit den angegebnen Ids zur&uuml;ck.<br>
     *
     * @param ids
     *
     * @return List<Meldung>
     */
    public List<Meldung> getMeldungenMitIds(String... ids) {
        List<Meldung> result = new ArrayList<Meldung>();

        if (null != ids) {
            for (String id : ids) {
                if (null != id) {
                    for (Meldung meldung : meldungsListe) {
                        if (id.equals(meldung.getId())) {
                            result.add(meldung);
                        }
                    }
                }
            }
        }
        return Collections.unmodifiableList(result);
    }

    /**
     * Gibt alle Meldungen mit dem angegebenen id zur&uuml;ck.<br>
     *
     * @param id
     *
     * @return List<Meldung>
     */
    public List<Meldung> getMeldungenMitId(String id) {
        return this.getMeldungenMitIds(id);
    }
    /**
     * Erzeugt einen String aus den Meldungen der wichtigsten vorhandenen Kategorie:<br>
     * Ist die Liste nicht OK, werden die Systemfehler, sonst die Fehler ausgegeben,
     * ansonsten "Nicht OK. ".<br>
     * Ist die Liste OK, werden die Warnungen, sonst die Hinweise ausgegeben,
     * ansonsten "OK. ".
     * @return   der String, der diese Meldungen repr&auml;sentiert.
     */

    @Override
    public String toString() {
        // Only the most severe present group is printed, as a list such as "[[FEHLER] ABC123: Text
        // { }]".
        if ( istOK() ) {
              
              if ( hatWarnung() ){
                  return getMeldungenDerKategorie(MeldungsKategorie.WARNUNG).toString();                  
              }
              else if ( hatHinweis() ) {
                  return getMeldungenDerKategorie(MeldungsKategorie.HINWEIS).toString();
              }
              else {              
                  return "OK. "; 
              }
          } 
            else {	
               if ( hatSystemfehler() ) {				      	     
                   return getMeldungenDerKategorie(MeldungsKategorie.SYSTEMFEHLER).toString();			      	   
               }
               else {  
                   if ( hatFehler() ) {				      	     
                       return getMeldungenDerKategorie(MeldungsKategorie.FEHLER).toString();			      	   
                    }
                   else {	
                       return "Nicht OK. ";			      		      
                   }
               }
          }
      }
}
