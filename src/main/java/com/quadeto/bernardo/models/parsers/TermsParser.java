/*
 * Parses the terms file with a namespace-aware SAX parser, using this object as its own handler.
 * parseXmlFile resets the six result fields, runs the parse, and then stores them in
 * MyApplication. startElement fills the maps from attributes, characters gathers element text, and
 * endElement takes that text for teamIconURL. The fields are reset on each call and shared with
 * the callbacks, so one instance must not parse two files at once.
 */
package com.quadeto.bernardo.models.parsers;

import com.quadeto.bernardo.models.pojo.AppTerm;
import com.quadeto.bernardo.models.pojo.TeamCategory;
import com.quadeto.bernardo.models.pojo.TeamTerms;
import com.quadeto.bernardo.models.pojo.TournamentTerms;
import com.quadeto.bernardo.models.pojo.TournamentUnique;
import com.quadeto.bernardo.models.storage.MyApplication;
import com.quadeto.bernardo.models.storage.SingletoneMapKeys;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

import java.io.StringReader;
import java.util.LinkedHashMap;

import javax.xml.parsers.SAXParserFactory;

/**
 * Reads the terms file (terms29_LANG) and stores its maps in MyApplication:
 * {@code <Term term_id="menuNews" term=".."/>} to appTerms (key term_id),
 * {@code <Team team_id="501" ts="1" term=".."/>} to teamTerms,
 * {@code <Tournament tournament_id="1001" term=".."/>} to tournamentTerms,
 * {@code <UniqueTournament TourUID="100" term=".."/>} to tournamentUnique,
 * {@code <Category category_id="1" term=".."/>} to teamCategory, and the text of
 * {@code <teamIconURL>} (logo URL prefix) to teamIconURL. Elements may sit anywhere under the root.
 * The maps are stored only when the whole file parsed; otherwise this throws and the previous
 * values stay.
 */
public class TermsParser extends DefaultHandler {

    private LinkedHashMap<String, AppTerm> appTerms;
    private LinkedHashMap<String, TeamTerms> teamTerms;
    private LinkedHashMap<String, TournamentTerms> tournamentTerms;
    private LinkedHashMap<String, TournamentUnique> tournamentUnique;
    private LinkedHashMap<String, TeamCategory> teamCategory;
    private String teamIconURL;
    /**
     * Text since the last start tag; each startElement replaces it, so if teamIconURL had child
     * elements, only the text after the last child's start tag would remain.
     */
    private StringBuilder text;

    public void parseXmlFile(StringBuffer xml) throws Exception {
        appTerms = new LinkedHashMap<>();
        teamTerms = new LinkedHashMap<>();
        tournamentTerms = new LinkedHashMap<>();
        tournamentUnique = new LinkedHashMap<>();
        teamCategory = new LinkedHashMap<>();
        // With no teamIconURL element in the file, "" is stored, replacing any earlier prefix.
        teamIconURL = "";

        SAXParserFactory factory = SAXParserFactory.newInstance();
        // The callbacks compare localName, which a parser without namespace processing may leave
        // empty, so that nothing would match.
        factory.setNamespaceAware(true);
        factory.newSAXParser().parse(new InputSource(new StringReader(xml.toString())), this);

        MyApplication app = MyApplication.getInstance();
        app.set(SingletoneMapKeys.appTerms, appTerms);
        app.set(SingletoneMapKeys.teamTerms, teamTerms);
        app.set(SingletoneMapKeys.tournamentTerms, tournamentTerms);
        app.set(SingletoneMapKeys.tournamentUnique, tournamentUnique);
        app.set(SingletoneMapKeys.teamCategory, teamCategory);
        app.set(SingletoneMapKeys.teamIconURL, teamIconURL);
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        text = new StringBuilder();
        if (localName.equals("Term")) {
            AppTerm term = new AppTerm();
            term.setTermID(attributes.getValue("term_id"));
            term.setTerm(attributes.getValue("term"));
            // A repeated term_id keeps the later element's term, while LinkedHashMap keeps the key
            // at its first position.
            appTerms.put(term.getTermID(), term);
        } else if (localName.equals("Team")) {
            TeamTerms team = new TeamTerms();
            team.setTerm(attributes.getValue("term"));
            team.setTs(attributes.getValue("ts"));
            teamTerms.put(attributes.getValue("team_id"), team);
        } else if (localName.equals("Tournament")) {
            TournamentTerms tournament = new TournamentTerms();
            tournament.setTerm(attributes.getValue("term"));
            tournamentTerms.put(attributes.getValue("tournament_id"), tournament);
        } else if (localName.equals("UniqueTournament")) {
            TournamentUnique unique = new TournamentUnique();
            // A missing or non-numeric TourUID throws NumberFormatException out of the parse, so
            // nothing is stored. The key is the number turned back into text, so "0100" is stored
            // under "100".
            unique.setTourUID(Integer.parseInt(attributes.getValue("TourUID")));
            unique.setTerm(attributes.getValue("term"));
            tournamentUnique.put(String.valueOf(unique.getTourUID()), unique);
        } else if (localName.equals("Category")) {
            TeamCategory category = new TeamCategory();
            category.setTerm(attributes.getValue("term"));
            teamCategory.put(attributes.getValue("category_id"), category);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        if (localName.equals("teamIconURL")) {
            // Trimmed so that line breaks or spaces around the URL in the file don't end up in the
            // prefix.
            teamIconURL = text.toString().trim();
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        // SAX may split one run of text over several calls, so pieces are appended rather than
        // assigned.
        text.append(ch, start, length);
    }
}
