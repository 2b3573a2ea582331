/*
 * Turns one XML feed into the app's in-memory models with a SAX parse and stores the results in
 * the shared MyApplication map. The reader calls startElement, characters and endElement in
 * document order. startElement creates the current object and reads its attributes, characters
 * collects text into sb, and endElement copies that text into the current object and files
 * finished objects into lists and maps. Mode fields such as insideHomePageOrDimTvOrPlayers,
 * choseHeader, insideMenuorSub and teamType decide which object an element with a shared name
 * belongs to. After the parse, parseXMLFile splits players and managers by team, prunes the menu,
 * numbers video news, picks the top news, inserts banner and ad items into the news lists and
 * publishes everything. Lookup tables for categories, tournaments, teams and banners are read from
 * MyApplication, so they must be stored there before parsing.
 */
package com.quadeto.bernardo.models.parsers;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.Log;

import com.commericalmeritum.pojo.Banner;
import com.dinamicmeritummenu.pojo.Header;
import com.dinamicmeritummenu.pojo.MenuCell;
import com.dinamicmeritummenu.pojo.MenuRow;
import com.dinamicmeritummenu.pojo.SubMenuCell;
import com.dinamicmeritummenu.pojo.WraperParser;
import com.quadeto.bernardo.models.pojo.AllLinks;
import com.quadeto.bernardo.models.pojo.Category;
import com.quadeto.bernardo.models.pojo.HomeScreenNews;
import com.quadeto.bernardo.models.pojo.Managers;
import com.quadeto.bernardo.models.pojo.NewsPicture;
import com.quadeto.bernardo.models.pojo.Player;
import com.quadeto.bernardo.models.pojo.PlayerPicture;
import com.quadeto.bernardo.models.pojo.Standing;
import com.quadeto.bernardo.models.pojo.TeamCategory;
import com.quadeto.bernardo.models.pojo.TeamTerms;
import com.quadeto.bernardo.models.pojo.TourUnique;
import com.quadeto.bernardo.models.pojo.Tournament;
import com.quadeto.bernardo.models.pojo.TournamentTerms;
import com.quadeto.bernardo.models.pojo.TournamentUnique;
import com.quadeto.bernardo.models.pojo.extraInfoPlayer;
import com.quadeto.bernardo.models.storage.MyApplication;
import com.quadeto.bernardo.models.storage.SingletoneMapKeys;
import com.quadeto.bernardo.util.DateConverterUtil;
import com.quadeto.bernardo.util.StringUtils;

import java.io.StringReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.json.JSONException;
import org.xml.sax.Attributes;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * All parse state lives in instance fields, and several of them are never reset between calls, so
 * one instance handles one feed. The handlers assume that earlier elements created the objects
 * later elements write to. News fields need a homeNews start, player fields a singlePlayer start
 * and standings a Tournament start. Menu filtering needs the links header to be parsed before the
 * menu.
 */
public class MainXmlDataParser extends DefaultHandler {

	private Context context;

	/**
	 * News type that, together with types 1 and 3, makes a home page item a top news candidate in
	 * parseXMLFile.
	 */
	public static final String CLUB_COMMERCIAL = "2";
	public static final String PICTURE_BANNER = "3";
	public static final String VIDEO_BANNER = "4";

	/**
	 * Running total of game_count values inside one TourUniqueID block whose ID is in the
	 * tournamentUnique table; it is reset to 0 at the TourUniqueID end tag. A tournament of such a
	 * block enters the live scores list only if this total is not 0 when its Tournament element
	 * ends.
	 */
	private int gameCounter;
	/**
	 * News of the homeNewsFeed section that kept at least four pictures. It is stored in
	 * MyApplication as newsFeed, and when it is empty the menu pruning drops cells and sub cells
	 * whose index is 10.
	 */
	private ArrayList<HomeScreenNews> newses;
	/**
	 * Managers split by teamIdx in splitManager: managers2 gets team 2 and managers1 gets everyone
	 * else. Both are stored as managementInfo and managementInfo2 at the end of parseXMLFile.
	 */
	private ArrayList<Managers> managers1;
	private ArrayList<Managers> managers2;

	private String TAG_ARN_URL = "aws_android";
	/**
	 * Element names matched against localName in the handlers; setAllVariablesToNull sets the news
	 * and player names to null once parseXMLFile has finished.
	 */
	private String TAG_HOME_NEWS = "homeNews";
	private String TAG_NEWS_ID = "newsID";
	private String TAG_NEWS_DATE = "newsDate";
	private String TAG_NEWS_TIME = "newsTime";
	private String TAG_NEWS_TYPE = "newsType";
	private String TAG_NEWS_VIEWS = "newsViews";
	private String TAG_NEWS_TITLE = "newsTitle";
	private String TAG_NEWS_BODY_URL = "newsBodyURL";
	private String TAG_NEWS_YOUTUBE_URL = "newsYoutubeURL";
	private String TAG_PREV_PICTURES = "prevPicture";
	private String TAG_PIC_WIDTH = "picWidth";
	private String TAG_PIC_URL = "picURL";
	private String TAG_PIC_CHANGE_TIME = "picChangeTime";
	/**
	 * Values of teamType. The teamIdx element appears under both players and managers, and
	 * endElement uses teamType, set by the latest singlePlayer or singleManager start tag, to
	 * choose the object it writes to.
	 */
	private static String PLAYERS = "players";
	private static String MANAGERS = "managers";
	private String TAG_SINGLE_PLAYER = "singlePlayer";
	private String TAG_PLAYER_ID = "playerID";
	private String TAG_PLAYER_NAME = "playerName";
	private String TAG_PLAYER_NATION = "playerNation";
	private String TAG_PLAYER_AGE = "playerAge";
	private String TAG_PLAYER_POSITION = "playerPosition";
	private String TAG_PLAYER_NUMBER = "playerNumber";
	/**
	 * Per-section working lists that fillChilds replaces on every call before putting them into
	 * playersMap1 and playersMap2.
	 */
	private ArrayList<Player> players1;
	private ArrayList<Player> players2;

	/**
	 * Text of the element being parsed. startElement replaces it with an empty builder, so at an
	 * end tag it holds the text read since the most recent start tag; for an element with children
	 * that includes its last child's text. It is null before the first start tag and after
	 * setAllVariablesToNull, and characters then drops text.
	 */
	private StringBuilder sb = null;
	private HomeScreenNews homeScreenNews;
	private NewsPicture newsPicture;
	private Player playerDescription;
	/**
	 * Section mode: 0 from the start, 1 after a homeYoutubeFeed start tag, 4 after homeNewsFeed, 2
	 * after singlePlayer and 3 after singleManager. No end tag resets it, so top news items (mode
	 * 0) are recognized only before any of those elements has started, and pictures go to news, a
	 * player or a manager depending on the last section entered.
	 */
	private int insideHomePageOrDimTvOrPlayers = 0;
	/**
	 * 0 until a homeMenu start tag, then 1. A header element creates and, at its end, publishes an
	 * AllLinks only while this is 0, so the links header has to come before homeMenu.
	 */
	private int choseHeader = 0;
	private int br = 0;
	/**
	 * Top news of the homePage section with at least four pictures. The same list object is stored
	 * as homeScreenArrayList when homePage ends, so later removals and insertions in parseXMLFile
	 * are visible through the stored entry.
	 */
	private ArrayList<HomeScreenNews> homeScreenArrayList;
	/**
	 * News of the homeYoutubeFeed section with at least four pictures, stored as homeYoutubeFeed;
	 * when it is empty, menu cells with index 20 are removed.
	 */
	private ArrayList<HomeScreenNews> youtubeNews;
	/**
	 * Every player in document order, across all position sections; stored as playerInfo when the
	 * playerInfo element ends.
	 */
	private ArrayList<Player> playerArrayList;
	/**
	 * positionName attribute of the latest playerPosition start tag, copied into each player that
	 * follows it; null when the attribute is absent.
	 */
	private String position;

	private MenuRow menuRow;
	/**
	 * Menu rows keyed "0", "1" and so on in the order their end tags arrive. removeEmptySubCells
	 * and removeEmptyCells look rows up by String.valueOf(y) for y below size(), so the keys have
	 * to stay consecutive from 0.
	 */
	private LinkedHashMap<String, MenuRow> menuRowmap;

	private MenuCell menuCell;
	private SubMenuCell subMenuCell;
	private List<MenuCell> menuCells;
	private Header header;
	private AllLinks allLinks;

	private Category category;
	private TourUnique tourUnique;
	private Tournament tournamentStandings;

	private WraperParser wparser;

	/**
	 * 0 after a menuCell start tag and 1 after a subMenuCell start tag; index, term, icon_url and
	 * icon_url_ts go to the menu cell or the sub cell accordingly. It is not reset when a sub cell
	 * ends, so a menu cell's own fields must come before its sub cells.
	 */
	private int insideMenuorSub = 0;
	/**
	 * Next key for menuRowmap, incremented at each menuRow end tag.
	 */
	private int counter = 0;

	private Managers managers;

	private boolean teamBool = false;
	private boolean managersBool = false;
	private boolean faceRemove = false;
	private boolean InstaRemove = false;
	private boolean YoutubeRemove = false;
	private boolean twitterRemove = false;
	/**
	 * Synthetic index handed to a menu cell whose index element has no text, when the known index
	 * list holds an empty entry. Values start at 10000, and removeEmptyCells drops cells with an
	 * index above 9999 and no sub cells, so such a cell is removed unless it kept a sub cell.
	 */
	private int indexCounter = 10000;
	private List<Integer> indexesList = new ArrayList<>();

	/**
	 * Counter that gives playerPosition sections the keys "0", "1" and so on in document order;
	 * these keys carry over into playersMap1 and playersMap2.
	 */
	private int headerPlayersKey = 0;
	private String headerPlayers;
	private ArrayList<Player> playersSection;
	/**
	 * Players of each position section under the key from headerPlayersKey, in document order;
	 * splitPlayers reads it after the parse.
	 */
	private final LinkedHashMap<String, ArrayList<Player>> allPlayerSections = new LinkedHashMap<>();
	/**
	 * Category objects keyed by category name, stored as completedTournamentses; a later category
	 * with the same name replaces the earlier one.
	 */
	private final LinkedHashMap<String, Category> completedTournamentses = new LinkedHashMap<>();

	/**
	 * PLAYERS or MANAGERS, whichever of singlePlayer or singleManager started last; empty before
	 * either.
	 */
	private String teamType = "";

	/**
	 * Tournament lists per category name for live scores, stored as liveScoresTest when
	 * Tournaments ends.
	 */
	private final LinkedHashMap<String, ArrayList<Tournament>> liveScoresByCategory = new LinkedHashMap<>();
	/**
	 * Tournament lists per category name that have standings, stored as standingLeagueTest when
	 * Tournaments ends.
	 */
	private final LinkedHashMap<String, ArrayList<Tournament>> standingsByCategory = new LinkedHashMap<>();

	/**
	 * Every singleManager in document order, split into managers1 and managers2 by splitManager;
	 * when it is empty, sub cells with index 200 are removed from the menu.
	 */
	private final ArrayList<Managers> managerses = new ArrayList<>();

	private String socialIndex;
	private String squadIndex;

	/**
	 * True from a known TourUniqueID start tag until a Tournament end tag in that block with a
	 * non-zero game total. While it is true, a Tournament start tag creates a new Tournament;
	 * afterwards further Tournament elements of the block keep writing to the same object.
	 */
	private boolean uniqueTournamentPending = false;
	/**
	 * True from a known TourUniqueID start tag until its tournament is added to the standings list
	 * at a Standings end tag; an ID missing from the table sets it to false.
	 */
	private boolean uniqueStandingsPending = false;

	/**
	 * Lists of the current Category, recreated at every Category start tag and stored under the
	 * category's name at its end tag.
	 */
	private ArrayList<Tournament> liveScoresTournaments;
	private ArrayList<Tournament> standingsTournaments;
	private MenuIndexesParser indexparser = null;
	/**
	 * Menu indexes read in the constructor. A menu index not in this list becomes null and its
	 * cell is dropped, so if the JSON read fails this stays the empty initial list and no menu
	 * cell survives.
	 */
	private List<String> menuIndexes = new ArrayList<>();

	/**
	 * Starts the object an element stands for and copies its attributes. The branches form one
	 * else-if chain tested top to bottom, so for a shared name such as prevPicture the mode checks
	 * pick the owner, and the first matching branch wins.
	 */
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {

		// The lookup tables are read from MyApplication on every start tag. teamCategory names a
		// Category, tournamentUnique decides whether a TourUniqueID block merges its tournaments,
		// and teamTerms names the teams in a Standing. An ID missing from its table makes get
		// return null and getTerm throw, which ends the parse.
		LinkedHashMap<String, TeamCategory> teamCategory =
				(LinkedHashMap<String, TeamCategory>) MyApplication.getInstance().get("teamCategory");
		LinkedHashMap<String, TournamentUnique> tournamentUniques =
				(LinkedHashMap<String, TournamentUnique>) MyApplication.getInstance().get("tournamentUnique");
		LinkedHashMap<String, TeamTerms> teamTermses =
				(LinkedHashMap<String, TeamTerms>) MyApplication.getInstance().get("teamTerms");

		// A fresh builder per start tag keeps the text of a previous element out of the next one's
		// value.
		sb = new StringBuilder();

		// In mode 0 a homeNews start tag begins a home page top news item.
		if (localName.equals(TAG_HOME_NEWS) && insideHomePageOrDimTvOrPlayers == 0) {
			homeScreenNews = new HomeScreenNews();
			insideHomePageOrDimTvOrPlayers = 0;
		} else if (localName.equals(TAG_PREV_PICTURES) && insideHomePageOrDimTvOrPlayers == 0) {
			newsPicture = new NewsPicture();

			// Width and height go through Integer.parseInt, so a non-numeric value throws
			// NumberFormatException, which stops the parse and is caught in parseXMLFile.
			if (attributes.getValue(TAG_PIC_WIDTH) != null)
				newsPicture.setPicWidth(Integer.parseInt(attributes.getValue(TAG_PIC_WIDTH)));
			if (attributes.getValue("picHeight") != null)
				newsPicture.setPicHeight(Integer.parseInt(attributes.getValue("picHeight")));
			if (attributes.getValue(TAG_PIC_URL) != null)
				newsPicture.setPicURL(attributes.getValue(TAG_PIC_URL));
			if (attributes.getValue(TAG_PIC_CHANGE_TIME) != null)
				newsPicture.setPicChangeTime(attributes.getValue(TAG_PIC_CHANGE_TIME));
			// For top news a picture is attached only when it has picChangeTime. Since an item
			// needs four pictures at its end tag, pictures without that attribute can keep it out
			// of the list.
			if (attributes.getValue(TAG_PIC_CHANGE_TIME) != null)
				homeScreenNews.getNewsPictures().add(newsPicture);
		} else if (localName.equals("homeYoutubeFeed")) {
			// From here homeNews and prevPicture build video feed items.
			insideHomePageOrDimTvOrPlayers = 1;
		} else if (localName.equals(TAG_HOME_NEWS) && insideHomePageOrDimTvOrPlayers == 1) {
			homeScreenNews = new HomeScreenNews();
		} else if (localName.equals(TAG_PREV_PICTURES) && insideHomePageOrDimTvOrPlayers == 1) {
			newsPicture = new NewsPicture();

			if (attributes.getValue(TAG_PIC_WIDTH) != null)
				newsPicture.setPicWidth(Integer.parseInt(attributes.getValue(TAG_PIC_WIDTH)));
			if (attributes.getValue("picHeight") != null)
				newsPicture.setPicHeight(Integer.parseInt(attributes.getValue("picHeight")));
			if (attributes.getValue(TAG_PIC_URL) != null)
				newsPicture.setPicURL(attributes.getValue(TAG_PIC_URL));
			if (attributes.getValue(TAG_PIC_CHANGE_TIME) != null)
				newsPicture.setPicChangeTime(attributes.getValue(TAG_PIC_CHANGE_TIME));
			// In the video and news feeds the picture is attached whether or not picChangeTime is
			// present.
			homeScreenNews.getNewsPictures().add(newsPicture);
		} else if (localName.equals("homeNewsFeed")) {
			// From here homeNews and prevPicture build news feed items.
			insideHomePageOrDimTvOrPlayers = 4;
		} else if (localName.equals(TAG_HOME_NEWS) && insideHomePageOrDimTvOrPlayers == 4) {
			homeScreenNews = new HomeScreenNews();
		} else if (localName.equals(TAG_PREV_PICTURES) && insideHomePageOrDimTvOrPlayers == 4) {
			newsPicture = new NewsPicture();

			if (attributes.getValue(TAG_PIC_WIDTH) != null)
				newsPicture.setPicWidth(Integer.parseInt(attributes.getValue(TAG_PIC_WIDTH)));
			if (attributes.getValue("picHeight") != null)
				newsPicture.setPicHeight(Integer.parseInt(attributes.getValue("picHeight")));
			if (attributes.getValue(TAG_PIC_URL) != null)
				newsPicture.setPicURL(attributes.getValue(TAG_PIC_URL));
			if (attributes.getValue(TAG_PIC_CHANGE_TIME) != null)
				newsPicture.setPicChangeTime(attributes.getValue(TAG_PIC_CHANGE_TIME));

			homeScreenNews.getNewsPictures().add(newsPicture);
		} else if (localName.equals(TAG_PREV_PICTURES) && insideHomePageOrDimTvOrPlayers == 2) {
			PlayerPicture playerPicture = new PlayerPicture();

			if (attributes.getValue(TAG_PIC_WIDTH) != null)
				playerPicture.setPicWidth(Integer.parseInt(attributes.getValue(TAG_PIC_WIDTH)));

			if (attributes.getValue(TAG_PIC_URL) != null)
				playerPicture.setPicURL(attributes.getValue(TAG_PIC_URL));
			if (attributes.getValue(TAG_PIC_CHANGE_TIME) != null)
				playerPicture.setPicChangeTime(attributes.getValue(TAG_PIC_CHANGE_TIME));
			if (attributes.getValue(TAG_PIC_CHANGE_TIME) != null)
				playerDescription.getPlayerPictures().add(playerPicture);
		} else if (localName.equals("header") && choseHeader == 0) {
			allLinks = new AllLinks();
			choseHeader = 0;
		} else if (localName.equals("homeMenu")) {
			// homeMenu switches choseHeader to 1, so a later header element no longer creates or
			// publishes AllLinks; menu style elements then fill this Header.
			header = new Header();
			choseHeader = 1;
		} else if (localName.equals("menuData")) {
			menuRowmap = new LinkedHashMap<>();
			menuCells = new ArrayList<>();
		} else if (localName.equals("menuRow")) {
			menuRow = new MenuRow();
		} else if (localName.equals("menuCell")) {
			insideMenuorSub = 0;
			menuCell = new MenuCell();
		} else if (localName.equals("subMenuCell")) {
			insideMenuorSub = 1;
			subMenuCell = new SubMenuCell();
		} else if (localName.equals("home_match_id")) {
			if (attributes.getValue("TourUID") != null) {
				// The trimmed TourUID names the tournament of the home match; parseXMLFile parses
				// it as an int to find that tournament's name among the live scores.
				allLinks.setHomeMatchTourId(attributes.getValue("TourUID").trim());
			}
		} else if (localName.equals("Term")) {
			attributes.getValue("term_id");
			StringUtils.fixNull(attributes.getValue("term"));
		} else if (localName.equals(TAG_PLAYER_POSITION)) {
			// Each playerPosition starts a new section list and takes the next numeric key, so
			// sections stay separate even when two share a position name.
			playersSection = new ArrayList<>();
			headerPlayers = String.valueOf(headerPlayersKey);
			headerPlayersKey++;
			position = attributes.getValue("positionName");
		} else if (localName.equals(TAG_SINGLE_PLAYER)) {
			// A player takes the position of the latest section, and the mode switch sends the
			// following prevPicture elements to this player.
			playerDescription = new Player();
			teamType = PLAYERS;
			playerDescription.setPlayerPosition(position);
			insideHomePageOrDimTvOrPlayers = 2;
		} else if (localName.equals("eInfo")) {
			extraInfoPlayer extraInfoPlayer = new extraInfoPlayer();
			if (attributes.getValue("infoID") != null) {
				extraInfoPlayer.setInfoID(attributes.getValue("infoID"));
			}
			if (attributes.getValue("infoValue") != null) {
				extraInfoPlayer.setInfoValue(attributes.getValue("infoValue"));
			}
			if (attributes.getValue("termID") != null) {
				extraInfoPlayer.setTermID(attributes.getValue("termID"));
			}
			// Extra info is kept only when it has termID; infoID and infoValue are optional.
			if (attributes.getValue("termID") != null) {
				playerDescription.getExtraInfoPlayer().add(extraInfoPlayer);
			}
		} else if (localName.equals("Category")) {
			category = new Category();
			// category_id must be numeric and present in teamCategory, or the parse stops with an
			// exception. Every category gets fresh live score and standings lists.
			category.setCategoryID(Integer.parseInt(attributes.getValue("category_id")));
			category.setCategoryName(teamCategory.get(attributes.getValue("category_id")).getTerm());
			liveScoresTournaments = new ArrayList<>();
			standingsTournaments = new ArrayList<>();
		} else if (localName.equals("TourUniqueID")) {
			tourUnique = new TourUnique();
			// TourUID is parsed as an int and ts is kept as text; both are later copied into each
			// tournament of this block at tournament_id.
			tourUnique.setTourUID(Integer.parseInt(attributes.getValue("TourUID")));
			tourUnique.setTs(attributes.getValue("ts"));
			String id = "";
			if (tournamentUniques.get(String.valueOf(tourUnique.getTourUID())) == null) {
				uniqueStandingsPending = false;
			} else {
				id = String.valueOf(tournamentUniques.get(String.valueOf(tourUnique.getTourUID())).getTourUID());
			}
			// A block counts as unique when the tournamentUnique entry for this ID carries the
			// same TourUID. Then its name comes from that entry's term and both pending flags are
			// set. Otherwise id stays empty and the flags keep their values, apart from the
			// standings flag cleared above for an ID missing from the table.
			if (id.equals(String.valueOf(tourUnique.getTourUID()))) {
				tourUnique.setName(tournamentUniques.get(String.valueOf(attributes.getValue("TourUID")))
						.getTerm());
				uniqueTournamentPending = true;
				uniqueStandingsPending = true;
			}
		} else if (localName.equals("Tournament")) {
			// For an ID not in tournamentUnique every Tournament element is a new object added to
			// the category. For a known ID only the first one while uniqueTournamentPending is set
			// creates an object, named after the unique entry; later Tournament elements of the
			// block reuse it, so their standings and game counts add up on one entry.
			if (tournamentUniques.get(String.valueOf(tourUnique.getTourUID())) == null) {
				tournamentStandings = new Tournament();
				category.getTournamentUniques().add(tournamentStandings);

			} else {
				if (uniqueTournamentPending) {
					tournamentStandings = new Tournament();
					tournamentStandings.setTournamentName(tourUnique.getName());
					category.getTournamentUniques().add(tournamentStandings);
				}
			}
		} else if (localName.equals("Standing")) {
			// Each attribute is optional; the numeric ones go through Integer.parseInt, so a
			// present but non-numeric value stops the parse.
			Standing standings = new Standing();
			if (attributes.getValue("team_id") != null)
				standings.setTeamID(Integer.parseInt(attributes.getValue("team_id")));
			if (attributes.getValue("position") != null)
				standings.setPosition(Integer.parseInt(attributes.getValue("position")));
			if (attributes.getValue("team_id") != null)
				standings.setTeamName(teamTermses.get(attributes.getValue("team_id")).getTerm());
			if (attributes.getValue("points_total") != null)
				standings.setTotalPoints(Integer.parseInt(attributes.getValue("points_total")));
			if (attributes.getValue("matches_total") != null)
				standings.setTotalPlayed(Integer.parseInt(attributes.getValue("matches_total")));
			if (attributes.getValue("win_total") != null)
				standings.setTotalWon(Integer.parseInt(attributes.getValue("win_total")));
			if (attributes.getValue("draw_total") != null)
				standings.setTotalDraw(Integer.parseInt(attributes.getValue("draw_total")));
			if (attributes.getValue("loss_total") != null)
				standings.setTotalLost(Integer.parseInt(attributes.getValue("loss_total")));
			if (attributes.getValue("goals_for_total") != null)
				standings.setTotalScored(Integer.parseInt(attributes.getValue("goals_for_total")));
			if (attributes.getValue("goals_against_total") != null)
				standings.setTotalConceded(Integer.parseInt(attributes.getValue("goals_against_total")));
			if (attributes.getValue("points_home") != null)
				standings.setHomePoints(Integer.parseInt(attributes.getValue("points_home")));
			if (attributes.getValue("matches_home") != null)
				standings.setHomePlayed(Integer.parseInt(attributes.getValue("matches_home")));
			if (attributes.getValue("win_home") != null)
				standings.setHomeWon(Integer.parseInt(attributes.getValue("win_home")));
			if (attributes.getValue("draw_home") != null)
				standings.setHomeDraw(Integer.parseInt(attributes.getValue("draw_home")));
			if (attributes.getValue("loss_home") != null)
				standings.setHomeLost(Integer.parseInt(attributes.getValue("loss_home")));
			if (attributes.getValue("goals_for_home") != null)
				standings.setHomeScored(Integer.parseInt(attributes.getValue("goals_for_home")));
			if (attributes.getValue("goals_against_home") != null)
				standings.setHomeConceded(Integer.parseInt(attributes.getValue("goals_against_home")));
			if (attributes.getValue("points_away") != null)
				standings.setAwayPoints(Integer.parseInt(attributes.getValue("points_away")));
			if (attributes.getValue("matches_away") != null)
				standings.setAwayPlayed(Integer.parseInt(attributes.getValue("matches_away")));
			if (attributes.getValue("win_away") != null)
				standings.setAwayWon(Integer.parseInt(attributes.getValue("win_away")));
			if (attributes.getValue("draw_away") != null)
				standings.setAwayDraw(Integer.parseInt(attributes.getValue("draw_away")));
			if (attributes.getValue("loss_away") != null)
				standings.setAwayLost(Integer.parseInt(attributes.getValue("loss_away")));
			if (attributes.getValue("goals_for_away") != null)
				standings.setAwayScored(Integer.parseInt(attributes.getValue("goals_for_away")));
			if (attributes.getValue("goals_against_away") != null)
				standings.setAwayConceded(Integer.parseInt(attributes.getValue("goals_against_away")));
			// The row is appended to the tournament made at the latest Tournament start tag, in
			// document order; no sorting by position happens here.
			tournamentStandings.getStandings().add(standings);
		} else if (localName.equals("singleManager")) {
			// Switches teamType and the mode to 3, so teamIdx and prevPicture go to this manager.
			managers = new Managers();
			teamType = MANAGERS;
			insideHomePageOrDimTvOrPlayers = 3;
		} else if (localName.equals(TAG_PREV_PICTURES) && insideHomePageOrDimTvOrPlayers == 3) {
			PlayerPicture playerPicture = new PlayerPicture();

			if (attributes.getValue(TAG_PIC_WIDTH) != null)
				playerPicture.setPicWidth(Integer.parseInt(attributes.getValue(TAG_PIC_WIDTH)));
			if (attributes.getValue(TAG_PIC_URL) != null)
				playerPicture.setPicURL(attributes.getValue(TAG_PIC_URL));
			if (attributes.getValue(TAG_PIC_CHANGE_TIME) != null)
				playerPicture.setPicChangeTime(attributes.getValue(TAG_PIC_CHANGE_TIME));
			// Manager pictures are kept only when they have picChangeTime.
			if (attributes.getValue(TAG_PIC_CHANGE_TIME) != null)
				managers.getManagerPictures().add(playerPicture);
		} else if (localName.equals("game_sponsor")) {
			// Sponsor attributes are copied only when present, so absent ones leave earlier
			// AllLinks values in place; banner_timestamp feeds two setters.
			if (attributes.getValue("sponsor_id") != null)
				allLinks.setSponsorId(attributes.getValue("sponsor_id"));
			if (attributes.getValue("title") != null)
				allLinks.setSponsorTitle(attributes.getValue("title"));
			if (attributes.getValue("name") != null)
				allLinks.setSponsorName(attributes.getValue("name"));
			if (attributes.getValue("url") != null)
				allLinks.setSponsorUrl(attributes.getValue("url"));
			if (attributes.getValue("banner") != null)
				allLinks.setSponsorBannerLink(attributes.getValue("banner"));
			if (attributes.getValue("banner_timestamp") != null)
				allLinks.setSponsorBannerLinkTimeStamp(attributes.getValue("banner_timestamp"));
			if (attributes.getValue("sponsor24_dialog") != null)
				allLinks.setSponsor24Dialog(attributes.getValue("sponsor24_dialog"));
			if (attributes.getValue("sponsor_dlg_top_icon") != null)
				allLinks.setSponsorDlgTopIcon(attributes.getValue("sponsor_dlg_top_icon"));
			if (attributes.getValue("sponsor_dlg_button") != null)
				allLinks.setSponsorDlgButton(attributes.getValue("sponsor_dlg_button"));
			if (attributes.getValue("sponsor_home_bg") != null)
				allLinks.setSponsorHomeBg(attributes.getValue("sponsor_home_bg"));
			if (attributes.getValue("sponsor_home_logo") != null)
				allLinks.setSponsorHomeLogo(attributes.getValue("sponsor_home_logo"));
			if (attributes.getValue("banner_timestamp") != null)
				allLinks.setBannerTimeStamp(attributes.getValue("banner_timestamp"));
			if (attributes.getValue("sponsor_api_integration") != null)
				allLinks.setSponsor_api_integration(attributes.getValue("sponsor_api_integration"));
		} else if (localName.equals("game_droid")) {

			if (attributes.getValue("droid_betgame_enabled") != null)
				allLinks.setDroidBetGameEnabled(attributes.getValue("droid_betgame_enabled"));
			if (attributes.getValue("droid_realbet_safari") != null)
				allLinks.setActiveRealBetSafary(attributes.getValue("droid_realbet_safari"));
			if (attributes.getValue("droid_realbet") != null)
				allLinks.setDroidRealBet(attributes.getValue("droid_realbet"));
			if (attributes.getValue("droid_realbet_from_date") != null)
				allLinks.setActiveRealBetFromDate(attributes.getValue("droid_realbet_from_date"));
			if (attributes.getValue("droid_bet_popup") != null)
				allLinks.setDroidBetPopup(attributes.getValue("droid_bet_popup"));
			if (attributes.getValue("droid_conf_popup") != null)
				allLinks.setDroidConfBetPopup(attributes.getValue("droid_conf_popup"));
			if (attributes.getValue("droid_betgame_icons") != null)
				allLinks.setDroidGameIcons(attributes.getValue("droid_betgame_icons"));
			if (attributes.getValue("droid_betgame_unreg_menu") != null)
				allLinks.setDroidGameUnreg(attributes.getValue("droid_betgame_unreg_menu"));
			if (attributes.getValue("droid_game_tutorial_img") != null)
				allLinks.setDroidGameTurtorialImg(attributes.getValue("droid_game_tutorial_img"));
			if (attributes.getValue("droid_game_tutorial_ts") != null)
				allLinks.setDroidGameTurtorialImgTs(attributes.getValue("droid_game_tutorial_ts"));
			if (attributes.getValue("droid_betgame_dollar") != null)
				allLinks.setBetGameDollarEnabled(attributes.getValue("droid_betgame_dollar"));
			if (attributes.getValue("droid_betgame_birthpopup") != null)
				allLinks.setBetGameBirthScroll(attributes.getValue("droid_betgame_birthpopup"));
			// The odds boost is the one numeric attribute here; non-numeric text stops the parse.
			if (attributes.getValue("droid_odds_boost") != null)
				allLinks.setOddBoost(Integer.parseInt(attributes.getValue("droid_odds_boost")));
		} else if (localName.equals("eclectica_link")) {
			if (attributes.getValue("url") != null)
				allLinks.setEclecticaLink(attributes.getValue("url"));
		}
	}

	/**
	 * Copies the collected text into the object the element belongs to and files finished objects.
	 * The method holds several separate if-else chains, and each end tag is tested against all of
	 * them, so a name may act in more than one chain; within a chain, the first match wins.
	 */
	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {

		// tournamentUnique decides how the tournament_id, game_count and Tournament end tags treat
		// a block; tournamentTerms names tournaments whose unique ID is not in that table.
		LinkedHashMap<String, TournamentUnique> tournamentUniques =
				(LinkedHashMap<String, TournamentUnique>) MyApplication.getInstance().get("tournamentUnique");
		LinkedHashMap<String, TournamentTerms> tournamentTerms =
				(LinkedHashMap<String, TournamentTerms>) MyApplication.getInstance().get("tournamentTerms");

		// TOP news
		if (localName.equals(TAG_NEWS_ID) && insideHomePageOrDimTvOrPlayers == 0) {
			homeScreenNews.setNewsID(sb.toString().trim());
		} else if (localName.equals(TAG_NEWS_DATE) && insideHomePageOrDimTvOrPlayers == 0) {
			homeScreenNews.setNewsDate(sb.toString().trim());
		} else if (localName.equals(TAG_NEWS_TIME) && insideHomePageOrDimTvOrPlayers == 0) {
			homeScreenNews.setNewsTime(sb.toString().trim());
		} else if (localName.equals(TAG_NEWS_TYPE) && insideHomePageOrDimTvOrPlayers == 0) {
			homeScreenNews.setNewsType(sb.toString().trim());
			// Recycler type 1 marks an ordinary news entry; newsCounter and addAdMobAds tell news
			// apart from the banner and ad entries, which carry other values, by this field.
			homeScreenNews.setRecyclerType("1");
		} else if (localName.equals(TAG_NEWS_VIEWS) && insideHomePageOrDimTvOrPlayers == 0) {
			homeScreenNews.setNewsViews(StringUtils.fixNull(sb.toString().trim()));
		} else if (localName.equals(TAG_NEWS_TITLE) && insideHomePageOrDimTvOrPlayers == 0) {
			homeScreenNews.setNewsTitle(sb.toString().trim());
		} else if (localName.equals(TAG_NEWS_BODY_URL) && insideHomePageOrDimTvOrPlayers == 0) {
			homeScreenNews.setNewsBodyURL(sb.toString().trim());
		} else if (localName.equals(TAG_NEWS_YOUTUBE_URL)
				&& insideHomePageOrDimTvOrPlayers == 0) {
			homeScreenNews.setNewsYoutubeURL(StringUtils.fixNull(sb.toString().trim()));
		} else if (localName.equals("newsArticleURL")
				&& insideHomePageOrDimTvOrPlayers == 0) {
			homeScreenNews.setNewsArticleURL(sb.toString().trim());
		} else if (localName.equals(TAG_HOME_NEWS) && insideHomePageOrDimTvOrPlayers == 0) {
			// An item reaches the list only with at least four attached pictures; otherwise it is
			// discarded without notice.
			if (homeScreenNews.getNewsPictures().size() >= 4) {
				homeScreenArrayList.add(homeScreenNews);
			}
		}

		// YOUTUBE news
		if (localName.equals(TAG_NEWS_ID) && insideHomePageOrDimTvOrPlayers == 1) {
			homeScreenNews.setNewsID(sb.toString().trim());
		} else if (localName.equals(TAG_NEWS_DATE) && insideHomePageOrDimTvOrPlayers == 1) {
			homeScreenNews.setNewsDate(sb.toString().trim());
		} else if (localName.equals(TAG_NEWS_TIME) && insideHomePageOrDimTvOrPlayers == 1) {
			homeScreenNews.setNewsTime(sb.toString().trim());
		} else if (localName.equals(TAG_NEWS_TYPE) && insideHomePageOrDimTvOrPlayers == 1) {
			homeScreenNews.setNewsType(sb.toString().trim());
			homeScreenNews.setRecyclerType("1");
		} else if (localName.equals(TAG_NEWS_VIEWS) && insideHomePageOrDimTvOrPlayers == 1) {
			homeScreenNews.setNewsViews(StringUtils.fixNull(sb.toString().trim()));
		} else if (localName.equals(TAG_NEWS_TITLE) && insideHomePageOrDimTvOrPlayers == 1) {
			homeScreenNews.setNewsTitle(sb.toString().trim());
		} else if (localName.equals(TAG_NEWS_BODY_URL) && insideHomePageOrDimTvOrPlayers == 1) {
			homeScreenNews.setNewsBodyURL(sb.toString().trim());
		} else if (localName.equals(TAG_NEWS_YOUTUBE_URL)
				&& insideHomePageOrDimTvOrPlayers == 1) {
			homeScreenNews.setNewsYoutubeURL(StringUtils.fixNull(sb.toString().trim()));
		} else if (localName.equals("newsArticleURL")
				&& insideHomePageOrDimTvOrPlayers == 1) {
			homeScreenNews.setNewsArticleURL(sb.toString().trim());
		} else if (localName.equals(TAG_HOME_NEWS) && insideHomePageOrDimTvOrPlayers == 1) {
			if (homeScreenNews.getNewsPictures().size() >= 4) {
				// Video feed items follow the same four-picture rule.
				youtubeNews.add(homeScreenNews);
			}
		}

		// NEWS
		if (localName.equals(TAG_NEWS_ID) && insideHomePageOrDimTvOrPlayers == 4) {
			homeScreenNews.setNewsID(sb.toString().trim());
		} else if (localName.equals(TAG_NEWS_DATE) && insideHomePageOrDimTvOrPlayers == 4) {
			homeScreenNews.setNewsDate(sb.toString().trim());
		} else if (localName.equals(TAG_NEWS_TIME) && insideHomePageOrDimTvOrPlayers == 4) {
			homeScreenNews.setNewsTime(sb.toString().trim());
		} else if (localName.equals(TAG_NEWS_TYPE) && insideHomePageOrDimTvOrPlayers == 4) {
			homeScreenNews.setNewsType(sb.toString().trim());
			homeScreenNews.setRecyclerType("1");
		} else if (localName.equals(TAG_NEWS_VIEWS) && insideHomePageOrDimTvOrPlayers == 4) {
			homeScreenNews.setNewsViews(StringUtils.fixNull(sb.toString().trim()));
		} else if (localName.equals(TAG_NEWS_TITLE) && insideHomePageOrDimTvOrPlayers == 4) {
			homeScreenNews.setNewsTitle(sb.toString().trim());
		} else if (localName.equals(TAG_NEWS_BODY_URL) && insideHomePageOrDimTvOrPlayers == 4) {
			homeScreenNews.setNewsBodyURL(sb.toString().trim());
		} else if (localName.equals(TAG_NEWS_YOUTUBE_URL)
				&& insideHomePageOrDimTvOrPlayers == 4) {
			homeScreenNews.setNewsYoutubeURL(StringUtils.fixNull(sb.toString().trim()));
		} else if (localName.equals("newsArticleURL")
				&& insideHomePageOrDimTvOrPlayers == 4) {
			homeScreenNews.setNewsArticleURL(sb.toString().trim());
		} else if (localName.equals(TAG_HOME_NEWS) && insideHomePageOrDimTvOrPlayers == 4) {
			if (homeScreenNews.getNewsPictures().size() >= 4) {
				// News feed items follow the same four-picture rule.
				newses.add(homeScreenNews);
			}
		} else if (localName.equals("club_icons")) {
			// The link elements below share the news chain, so they are checked only when no news
			// branch matched; they write to the AllLinks made at the header start tag.
			allLinks.setClubIcons(sb.toString().trim());
		} else if (localName.equals("storeURL")) {
			allLinks.setStoreURL(sb.toString().trim());
		} else if (localName.equals("facebookURL")) {
			allLinks.setFacebookURL(sb.toString().trim());
		} else if (localName.equals("twitterURL")) {
			allLinks.setTwitterURL(sb.toString().trim());
		} else if (localName.equals("ticketsURL")) {
			allLinks.setTicketsURL(sb.toString().trim());
		} else if (localName.equals("instagramURL")) {
			allLinks.setInstagramURL(sb.toString().trim());
		} else if (localName.equals("youtubeURL")) {
			allLinks.setYoutubeUrl(sb.toString().trim());
		} else if (localName.equals("magazineURL")) {
			allLinks.setMagazineUrl(sb.toString().trim());
		} else if (localName.equals("home_match_id")) {
			allLinks.setHomeMatchID(sb.toString().trim());
		} else if (localName.equals("app_maintenance")) {
			// app_maintenance, app_version_protect and topNewsLimit are parsed as ints, so empty
			// or non-numeric text stops the parse.
			allLinks.setAppMaintenance(Integer.parseInt(sb.toString().trim()));
		} else if (localName.equals("app_maintenance_off_android")) {
			allLinks.setApp_maintenance_off_android(sb.toString().trim());
		} else if (localName.equals("app_version_protect")) {
			allLinks.setAppVersionProtect(Integer.parseInt(sb.toString().trim()));
		} else if (localName.equals(TAG_ARN_URL)) {
			allLinks.setArn_url(sb.toString().trim());
		} else if (localName.equals("topNewsLimit")) {
			// A number of days; parseXMLFile multiplies it by 24 to compare it with the hours
			// since a news item was published.
			allLinks.setTopNewsLimit(Integer.parseInt(sb.toString().trim()));
		} else if (localName.equals("header") && choseHeader == 0) {
			// allLinks is stored when the links header closes, and parseXMLFile reads topNewsLimit
			// back from this entry. Setters that run after this still reach the stored object,
			// since it is the same instance.
			MyApplication.getInstance().set("allLinks", allLinks);
		} else if (localName.equals("gcm_api_key")) {
			// Unlike the other links, the key text is not trimmed.
			allLinks.setGcmApiKey(sb.toString());
		}

		// HEADER
		if (localName.equals("menu_version")) {
			// Header values are stored untrimmed, so any whitespace around the text stays part of
			// the value.
			header.setMenuVErsion(sb.toString());
		} else if (localName.equals("menu_type")) {
			header.setMenuType(sb.toString());
		} else if (localName.equals("menu_dialog")) {
			header.setMenuDialog(sb.toString());
		} else if (localName.equals("menu_bg_color")) {
			// Colors get a leading #: text 1A2B3C is stored as #1A2B3C.
			header.setMenuBgColor("#" + sb.toString());
		} else if (localName.equals("menu_offset")) {
			header.setMenuOffset(sb.toString());
		} else if (localName.equals("row_separator_color")) {
			header.setMenuSeparatorColor("#" + sb.toString());
		} else if (localName.equals("menu_selected_bg_color")) {
			header.setMenuSelectedColor("#" + sb.toString());
		} else if (localName.equals("menu_picURL")) {
			header.setMenuPicture(sb.toString());
		} else if (localName.equals("menu_picURL_ts")) {
			header.setMenuPictureTs(sb.toString());
		} else if (localName.equals("menu_extend_picURL")) {
			header.setMenuExtendedPicUrl(sb.toString());
		} else if (localName.equals("menu_extend_picURL_ts")) {
			header.setMenuExtendedPicUrlTs(sb.toString());
		} else if (localName.equals("menu_font_uppercase")) {
			header.setMenuFontUpperCase(sb.toString());
		} else if (localName.equals("cell_ratio")) {
			header.setCellRatio(sb.toString());
		} else if (localName.equals("cell_font")) {
			header.setCellFont(sb.toString());
		} else if (localName.equals("cell_font_color")) {
			header.setCellFontColor("#" + sb.toString());
		} else if (localName.equals("cell_font_size")) {
			header.setCellFontSize(sb.toString());
		} else if (localName.equals("subrow_bg_color")) {
			header.setSubRowBgColor("#" + sb.toString());
		} else if (localName.equals("subrow_bg_alpha")) {
			header.setSubrowBgAlpha(sb.toString());
		} else if (localName.equals("subrow_font_color")) {
			header.setSubrowFontColor("#" + sb.toString());
		} else if (localName.equals("subrow_font")) {
			header.setSubrowFont(sb.toString());
		} else if (localName.equals("subrow_font_size")) {
			header.setSubrowFontSize(sb.toString());
		} else if (localName.equals("subrow_scroll")) {
			header.setSubrowScroll(sb.toString());
		} else if (localName.equals("subrow_icon_nr")) {
			header.setSubrowIconNr(sb.toString());
		} else if (localName.equals("subrow_icon_offset")) {
			header.setSubRowIconOffset(sb.toString());
		} else if (localName.equals("subrow_ratio")) {
			header.setSubrowRatio(sb.toString());
		} else if (localName.equals("submenu_offset")) {
			header.setSubrowOffset(sb.toString());
		} else if (localName.equals("submenu_separator_color")) {
			header.setSubrowSeperatorColor("#" + sb.toString());
		} else if (localName.equals("subrow_font_uppercase")) {
			header.setSubrowFontUpperCase(sb.toString());
		} else if (localName.equals("bottom_toolbar") || localName.equals("toolBarNumberItems")) {
		} else if (localName.equals("menuHeader") && choseHeader == 1) {
			// The filled Header goes to the WraperParser when the menu header closes.
			wparser.setHeader(header);
		}

		// PLAYERS
		if (localName.equals("menuHeader") && choseHeader == 1) {
			Log.d("", "");
		} else if (localName.equals(TAG_PLAYER_ID)) {
			// Player fields are written to the player from the latest singlePlayer start tag.
			playerDescription.setPlayerID(sb.toString().trim());
		} else if (localName.equals(TAG_PLAYER_NAME)) {
			playerDescription.setPlayerName(sb.toString().trim());
		} else if (localName.equals(TAG_PLAYER_NATION)) {
			playerDescription.setPlayerNation(sb.toString().trim());
		} else if (localName.equals(TAG_PLAYER_AGE)) {
			playerDescription.setPlayerAge(sb.toString().trim());
		}  else if (localName.equals(TAG_PLAYER_NUMBER)) {
			playerDescription.setPlayerNumber(sb.toString().trim());
		} else if (localName.equals("teamIdx") && teamType.equals(PLAYERS)) {
			playerDescription.setPlayerTeamIdx(sb.toString().trim());
		} else if (localName.equals(TAG_SINGLE_PLAYER)) {
			// A finished player goes both into its position section and into the flat list.
			playersSection.add(playerDescription);
			playerArrayList.add(playerDescription);
		} else if (localName.equals(TAG_PLAYER_POSITION)) {
			// The section is stored under its numeric key when the position closes, which keeps
			// document order.
			allPlayerSections.put(headerPlayers, playersSection);
		} else if (localName.equals("tournament_id")) {
			// The tournament takes its numeric ID and the block's TourUID and ts. Without a unique
			// entry its name comes from tournamentTerms by tournament ID; with one, the block name
			// is read again from tournamentUnique and the tournament keeps the name set at its
			// start tag.
			tournamentStandings.setTournamentID(Integer.parseInt(sb.toString().trim()));
			tournamentStandings.setTourUID(tourUnique.getTourUID());
			tournamentStandings.setTs(tourUnique.getTs());
			int newId = Integer.parseInt(sb.toString().trim());
			String id = "";
			if (tournamentUniques.get(String.valueOf(tourUnique.getTourUID())) == null) {
				tournamentStandings.setTournamentName(tournamentTerms.get(String.valueOf(newId))
						.getTerm());
			} else {
				id = String.valueOf(tournamentUniques.get(String.valueOf(tourUnique.getTourUID())).getTourUID());
			}
			if (id.equals(String.valueOf(tourUnique.getTourUID()))) {
				tourUnique.setName(tournamentUniques.get(String.valueOf(tourUnique.getTourUID())).getTerm());
			}
			Log.i("id", "");
		} else if (localName.equals("game_count")) {
			// Without a unique entry a tournament keeps its own count. With one, counts add up
			// across the block: tournaments with 3 and then 2 games give one object whose count
			// goes from 3 to 5, because the second Tournament element reuses the first object.
			if (tournamentUniques.get(String.valueOf(tourUnique.getTourUID())) == null) {
				tournamentStandings.setGameCount(Integer.parseInt(sb.toString().trim()));
			} else {
				gameCounter = Integer.parseInt(sb.toString().trim()) + gameCounter;
				tournamentStandings.setGameCount(gameCounter);
			}
		} else if (localName.equals("Category")) {
			// A finished category's lists are stored under its name; the lists of an earlier
			// category with the same name are replaced.
			liveScoresByCategory.put(category.getCategoryName(), liveScoresTournaments);
			standingsByCategory.put(category.getCategoryName(), standingsTournaments);
			completedTournamentses.put(category.getCategoryName(), category);
		} else if (localName.equals("Standings")) {
			// For a known unique ID, standings enter the standings list only once, with the first
			// non-empty Standings block; uniqueStandingsPending then stays false until the next known
			// TourUniqueID. Unknown IDs are added at the Tournament end tag instead.
			if (tournamentStandings.getStandings().size() > 0 && uniqueStandingsPending) {
				standingsTournaments.add(tournamentStandings);
				uniqueStandingsPending = false;
			}
		} else if (localName.equals("Tournament")) {
			// Tournaments of unknown blocks go into both lists here. For a known block the merged
			// tournament enters live scores once, at the first Tournament end with a non-zero
			// running total; its standings are added at the Standings end tag instead.
			if (tournamentUniques.get(String.valueOf(tourUnique.getTourUID())) == null) {
				standingsTournaments.add(tournamentStandings);
				liveScoresTournaments.add(tournamentStandings);
			} else {
				if (uniqueTournamentPending && gameCounter != 0) {
					liveScoresTournaments.add(tournamentStandings);
					uniqueTournamentPending = false;
				}
			}
		} else if (localName.equals("TourUniqueID")) {
			// The running game total restarts for the next block.
			gameCounter = 0;

		} else if (localName.equals("managerID")) {
			// Manager fields are written to the manager from the latest singleManager start tag.
			managers.setManagerID(sb.toString().trim());
		} else if (localName.equals("teamIdx") && teamType.equals(MANAGERS)) {
			managers.setTeamIdx(sb.toString().trim());
		} else if (localName.equals("managerName")) {
			managers.setManagerName(sb.toString().trim());
		} else if (localName.equals("managerShortName")) {
			managers.setManagerNickName(sb.toString().trim());
		} else if (localName.equals("managerNation")) {
			managers.setManagernation(sb.toString().trim());
		} else if (localName.equals("managerAge")) {
			managers.setManagerAge(sb.toString().trim());
		} else if (localName.equals("managerBirth")) {
			managers.setManagerBirth(sb.toString().trim());
		} else if (localName.equals("managerPastClubs")) {
			managers.setPastClub(sb.toString().trim());
		} else if (localName.equals("managerPosition")) {
			managers.setManagerPosition(sb.toString().trim());
		} else if (localName.equals("singleManager")) {
			// A finished manager is kept in document order for splitManager.
			managerses.add(managers);
		} else if (localName.equals("homePage")) {
			// The list object itself is stored, so later changes to homeScreenArrayList in
			// parseXMLFile also change this entry.
			MyApplication.getInstance().set("homeScreenArrayList", homeScreenArrayList);
		} else if (localName.equals("homeYoutubeFeed")) {
			// The video feed and news feed lists are stored as the same objects that banner and ad
			// insertion later modify through MyApplication.
			MyApplication.getInstance().set("homeYoutubeFeed", youtubeNews);
		} else if (localName.equals("homeNewsFeed")) {
			MyApplication.getInstance().set("newsFeed", newses);
		} else if (localName.equals("managementInfo")) {
			Log.d("", "");
		} else if (localName.equals("playerInfo")) {
			// The flat player list is stored when the playerInfo section closes; the per-team maps
			// follow after parsing.
			MyApplication.getInstance().set("playerInfo", playerArrayList);
		} else if (localName.equals("Tournaments")) {
			// The three tournament maps are stored together when Tournaments closes, as the same
			// objects that parseXMLFile later reads.
			MyApplication.getInstance().set("completedTournamentses", completedTournamentses);
			MyApplication.getInstance().set("liveScoresTest", liveScoresByCategory);
			MyApplication.getInstance().set("standingLeagueTest", standingsByCategory);
		}

		// A menu cell's index is kept only when it equals an entry of menuIndexes, compared on the
		// raw untrimmed text; otherwise it is set to null and the cell is left out at the menuCell
		// end tag.
		if (localName.equals("index") && insideMenuorSub == 0) {
			boolean check = false;
			for (int i = 0; i < menuIndexes.size(); i++) {
				if (menuIndexes.get(i).equals(sb.toString())) {
					// An index element without text that matches an empty entry gets the next
					// synthetic number from indexCounter, starting at 10000.
					if (sb.toString().equals("")) {
						menuCell.setIndex(String.valueOf(indexCounter));
						indexCounter++;
						indexesList.add(indexCounter);
					} else {
						menuCell.setIndex(sb.toString());
					}
					check = true;
				}
			}
			if (!check)
				menuCell.setIndex(null);
		} else if (localName.equals("term") && insideMenuorSub == 0) {
			menuCell.setTerm(sb.toString());
		} else if (localName.equals("icon_url") && insideMenuorSub == 0) {
			menuCell.setIconUrl(sb.toString());
		} else if (localName.equals("icon_url_ts") && insideMenuorSub == 0) {
			menuCell.setIconTs(sb.toString());
		} else if (localName.equals("cell_bg_color") && insideMenuorSub == 0) {
			menuCell.setCellBgColor("#" + sb.toString());
		} else if (localName.equals("cell_bg_alpha") && insideMenuorSub == 0) {
			menuCell.setCellBgAlpha(sb.toString());
		} else if (localName.equals("web_url") && insideMenuorSub == 0) {
			menuCell.setWebUrl(sb.toString());
		} else if (localName.equals("web_open_in_app") && insideMenuorSub == 0) {
			menuCell.setWebOpenInApp(sb.toString());
		} else if (localName.equals("index") && insideMenuorSub == 1) {
			// Sub cell indexes follow the same known-index rule without synthetic numbers; a null
			// index keeps the sub cell out at its end tag.
			boolean check = false;
			for (int i = 0; i < menuIndexes.size(); i++) {
				if (menuIndexes.get(i).equals(sb.toString())) {

					subMenuCell.setSubMenuIndex(sb.toString());
					check = true;
				}
			}
			if (!check)
				subMenuCell.setSubMenuIndex(null);
		} else if (localName.equals("term") && insideMenuorSub == 1) {
			subMenuCell.setSubMenuTerm(sb.toString());
		} else if (localName.equals("icon_url") && insideMenuorSub == 1) {
			subMenuCell.setSubMenuIconUrl(sb.toString());
		} else if (localName.equals("icon_url_ts") && insideMenuorSub == 1) {
			subMenuCell.setSubMenuIconTs(sb.toString());
		} else if (localName.equals("menuCell")) {
			// A cell with a known index joins its row unless a branch below hides it: 510 while
			// getDimQuiz is 0, 620 while the bet game flag is 0 or empty, and 240, 220, 210, 230,
			// 300, 30 or 340 while the link checked beside it is empty. These getters must return
			// non-null text, so the links header has to be parsed before the menu.
			if (menuCell.getIndex() != null) {
				if (allLinks.getDimQuiz().equals("0") && menuCell.getIndex().equals("510")) {
					// quiz cell hidden while the quiz is off
				} else if ((allLinks.getDroidBetGameEnabled().equals("0")
						|| allLinks.getDroidBetGameEnabled().equals("")) && menuCell.getIndex().equals("620")) {
					// bet game cell hidden while the bet game is off
				} else if (allLinks.getYoutubeUrl().equals("") && menuCell.getIndex().equals("240")) {
					YoutubeRemove = true;
				} else if (allLinks.getTwitterURL().equals("") && menuCell.getIndex().equals("220")) {
					twitterRemove = true;
				} else if (allLinks.getFacebookURL().equals("") && menuCell.getIndex().equals("210")) {
					faceRemove = true;
				} else if (allLinks.getInstagramURL().equals("") && menuCell.getIndex().equals("230")) {
					InstaRemove = true;
				} else if (allLinks.getStoreURL().equals("") && menuCell.getIndex().equals("300")) {
					InstaRemove = true;
				} else if (allLinks.getMagazineUrl().equals("") && menuCell.getIndex().equals("30")) {
					InstaRemove = true;
				} else if (allLinks.getTicketsURL().equals("") && menuCell.getIndex().equals("340")) {
					InstaRemove = true;
				} else
					menuRow.getMenuCells().add(menuCell);
			}
		} else if (localName.equals("menuRow")) {
			// Rows are keyed by arrival order, and the map keeps insertion order.
			menuRowmap.put(String.valueOf(counter), menuRow);
			counter++;
		} else if (localName.equals("subMenuCell")) {
			// The same hiding rules apply to sub cells, with the bet game rule tested on the
			// parent cell's index; a sub cell is attached to the menu cell started most recently.
			if (subMenuCell.getSubMenuIndex() != null) {
				if (allLinks.getYoutubeUrl().equals("") && subMenuCell.getSubMenuIndex().equals("240")) {
					YoutubeRemove = true;
				} else if ((allLinks.getDroidBetGameEnabled().equals("0")
						|| allLinks.getDroidBetGameEnabled().equals(""))
						&& "620".equals(menuCell.getIndex())) {
					// sub cells of the bet game cell hidden while the bet game is off
				} else if (allLinks.getTwitterURL().equals("") && subMenuCell.getSubMenuIndex().equals("220")) {
					twitterRemove = true;
				} else if (allLinks.getFacebookURL().equals("") && subMenuCell.getSubMenuIndex().equals("210")) {
					faceRemove = true;
				} else if (allLinks.getInstagramURL().equals("") && subMenuCell.getSubMenuIndex().equals("230")) {
					InstaRemove = true;
				} else if (allLinks.getStoreURL().equals("") && subMenuCell.getSubMenuIndex().equals("300")) {
					InstaRemove = true;
				} else if (allLinks.getMagazineUrl().equals("") && subMenuCell.getSubMenuIndex().equals("30")) {
					InstaRemove = true;
				} else if (allLinks.getTicketsURL().equals("") && subMenuCell.getSubMenuIndex().equals("340")) {
					InstaRemove = true;
				} else
					menuCell.getSubMenuCells().add(subMenuCell);
			}
		} else if (localName.equals("menuData")) {
			// The row map is handed to the WraperParser here, before removeEmptySubCells and
			// removeEmptyCells prune the menuRowmap field in parseXMLFile.
			wparser.setMenuRowmap(menuRowmap);
			Log.d("", "");
		}

	}

	/**
	 * A SAX reader may deliver one text node in several chunks, so chunks are appended to sb
	 * rather than replacing it.
	 */
	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {

		if (sb != null) {
			for (int i = start; i < start + length; i++) {
				sb.append(ch[i]);
			}
		}
	}

	/**
	 * Parses the whole feed, then post-processes and publishes it. Any exception from parsing or
	 * from a later step is caught at the bottom, so the steps after the failing one do not run,
	 * while entries already stored in MyApplication stay there.
	 */
	public void parseXMLFile(StringBuffer xml) {

		try {
			// These lists are recreated on each call; the final maps, managerses and the
			// playersMap fields are created once per instance and keep their entries across calls.
			homeScreenArrayList = new ArrayList<>();
			homeScreenArrayList.clear();

			wparser = new WraperParser();
			playerArrayList = new ArrayList<>();
			youtubeNews = new ArrayList<>();
			newses = new ArrayList<>();
			SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
			// Namespace awareness makes the reader fill localName, which every handler branch
			// compares against; without it localName can be empty.
			saxParserFactory.setNamespaceAware(true);
			SAXParser saxParser = saxParserFactory.newSAXParser();
			XMLReader xmlReader = saxParser.getXMLReader();
			xmlReader.setContentHandler(this);
			// External entities are never loaded
			xmlReader.setEntityResolver(new EntityResolver() {
				@Override
				public InputSource resolveEntity(String publicId, String systemId) {
					return new InputSource(new StringReader(""));
				}
			});

			// The StringBuffer is copied into a String and read through a StringReader, so the
			// whole document is held in memory.
			xmlReader.parse(new InputSource(new StringReader(new String(xml))));

			// splitPlayers runs before removeEmptySubCells, which checks the sizes of playersMap1
			// and playersMap2; removeEmptySubCells runs before removeEmptyCells, whose removal of
			// synthetic-index cells depends on how many sub cells remain.
			splitPlayers();
			splitManager();
			removeEmptySubCells();
			removeEmptyCells();

			// The WraperParser now holds the header and the pruned menu rows.
			MyApplication.getInstance().set(SingletoneMapKeys.wParser, wparser);

			// Number the video news of the YouTube feed
			ArrayList<HomeScreenNews> newsArray =
					(ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList");
			ArrayList<HomeScreenNews> youtubeFeed =
					(ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeYoutubeFeed");
			int k = 0;

			// Video news of type 3 get consecutive positions in feed order: types 1, 3, 1, 3 give
			// the two type 3 items positions 0 and 1. This runs before banners are inserted into
			// this list.
			for (HomeScreenNews youtube : youtubeFeed) {
				if (youtube.getNewsType().equals("3")) {
					youtube.setYoutubeListPosition(String.valueOf(k));
					k++;
				}
			}

			int q = 0;

			String tv = "3";
			ArrayList<HomeScreenNews> tmpList = new ArrayList<>();
			// Type 1 items get their day of month and month abbreviation from their date; type 3
			// items are numbered as in the video feed, counting only within this list.
			for (int i = 0; i < newsArray.size(); i++) {
				HomeScreenNews topNews = newsArray.get(i);
				if (topNews.getNewsType().equals("1")) {
					topNews.setDayOfMonth(getDayOfMonth(topNews));
					topNews.setNameOfMonth(getNameOfMonth(topNews));
					tmpList.add(topNews);
				}
				if (topNews.getNewsType().equals("3")) {
					topNews.setYoutubeListPosition(String.valueOf(q));
					q++;
				}
			}

			// The home match tournament name is taken from the live score tournaments whose
			// TourUID equals the home match TourUID; with several matches the last one across all
			// categories wins.
			for (Map.Entry<String, ArrayList<Tournament>> entry : liveScoresByCategory.entrySet()) {
				ArrayList<Tournament> listValue = entry.getValue();

				for (int z = 0; z < listValue.size(); z++) {
					if (listValue.get(z).getTourUID() == Integer.parseInt(allLinks.getHomeMatchTourId())) {
						allLinks.setHomeTournamentName(listValue.get(z).getTournamentName());
					}

				}
			}

			// Collect the news of types 1, 2 and 3; the recent ones are top news candidates
			ArrayList<HomeScreenNews> topNews = new ArrayList<>();
			ArrayList<HomeScreenNews> allTopNews = new ArrayList<>();
			topNews.clear();
			allTopNews.clear();

			// Items of type 1, 2 or 3 become candidates; those published within topNewsLimit days
			// also become recent top news.
			for (int i = 0; i < homeScreenArrayList.size(); i++) {
				if (homeScreenArrayList.get(i).getNewsType().equals("1") || homeScreenArrayList.get(i).getNewsType().equals(tv)
						|| homeScreenArrayList.get(i).getNewsType().equals(CLUB_COMMERCIAL)) {
					allTopNews.add(homeScreenArrayList.get(i));
					// Date and time are joined as yyyy-MM-dd HH:mm:ss; text that does not fit
					// leaves d1 null, and d1.getTime then throws into the outer catch.
					SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					Date d1 = null;

					try {
						d1 = parser.parse(homeScreenArrayList.get(i).getNewsDate() + " " + homeScreenArrayList.get(i).getNewsTime());
					} catch (ParseException e) {
						e.printStackTrace();
					}
					int newsDateLimit = ((AllLinks) MyApplication.getInstance().get("allLinks")).getTopNewsLimit();
					// Hours between now and publication, absolute so a future time counts the same
					// way, truncated by integer division. With topNewsLimit 2 the bound is 48: an
					// item 48.5 hours old gives 48 and is kept, one 49 hours old is not.
					long diff = (Math.abs(new Date().getTime() - d1.getTime())) / (60 * 60 * 1000);
					Log.i("hours", String.valueOf(diff));
					if (diff <= newsDateLimit * 24) {
						topNews.add(homeScreenArrayList.get(i));
					}

				}
			}

			// With two or more recent candidates, they become the top list sorted by views, and
			// topNewsHeader is true. Otherwise the list is topped up from last-ten-days candidates
			// sorted by views. It takes their entries from index topNews.size() up to index
			// 3, so it holds at most four. Example: one recent item and six from the last ten days
			// adds entries 1, 2 and 3, giving four.
			boolean isTopNewsHeader = false;
			if (topNews.size() >= 2) {
				isTopNewsHeader = true;
				topNews = sortingListByRanking(topNews);
			} else {
				// Fewer than two recent news: fill up from the last ten days
				ArrayList<HomeScreenNews> sortedNews = sortingListByRanking(allTopNews);
				ArrayList<HomeScreenNews> lastTen = lastTenDays(sortedNews);
				for (int i = topNews.size(); i < lastTen.size(); i++) {
					if (i < 4)
						topNews.add(lastTen.get(i));
				}
			}
			// topNewsHeader is true only when two or more recent items were found.
			MyApplication.getInstance().set("topNewsHeader", isTopNewsHeader);
			// Top news found at the first two positions of the home list are removed from it, so
			// the home list does not begin with them; homeScreenArrayList is the same object
			// stored in MyApplication.
			compareNewsListWithTop(topNews, homeScreenArrayList);
			MyApplication.getInstance().set("topNewsList", topNews);


			// Sponsore banner

			banners = (ArrayList<Banner>) (MyApplication.getInstance()).get(SingletoneMapKeys.banner);

			// Each banner makes a placeholder item of news type 6 and, for banner type 1, 2 or 5,
			// recycler type 3, 4 or 5. appPageIndex 1 targets the home list, 10 the news feed and
			// 20 the video feed; other values and types add nothing.
			for (int j = 0; j < banners.size(); j++) {
				Banner info = banners.get(j);

				HomeScreenNews tmpNewsHolder = new HomeScreenNews();
				tmpNewsHolder.setNewsType("6");

				if (info.getAppPageIndex().equals("1")) {
					if (!info.getPosition().equals("0")) {
						if (info.getBannerType().equals("1")) {
							tmpNewsHolder.setRecyclerType(String.valueOf(3));
							// position counts news entries, so banners already in front are added
							// to it: for position 3 with one banner among the first three entries,
							// newsCounter returns 1 and the item goes in at index 4.
							int numberOfCounts = newsCounter((ArrayList<HomeScreenNews>)
									MyApplication.getInstance().get("homeScreenArrayList"), Integer.parseInt(info.getPosition()));
							// On the home page a banner is inserted only for a position of at
							// least 1 whose shifted index still fits the list; position 0 was
							// already skipped above.
							if (((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList")).size() >=
											(Integer.parseInt(info.getPosition()) + numberOfCounts) && (Integer.parseInt(info.getPosition())) >= 1 &&
									!((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList")).isEmpty()) {
								tmpNewsHolder.setAdMobId(String.valueOf(Integer.parseInt(info.getPosition()) + numberOfCounts));
								((ArrayList<HomeScreenNews>) MyApplication.getInstance()
										.get("homeScreenArrayList")).add(Integer.parseInt(info.getPosition()) + numberOfCounts, tmpNewsHolder);
								// The banner's position is overwritten with the index it was
								// inserted at, and the same index text is stored as the item's ad
								// id.
								info.setPosition((String.valueOf(Integer.parseInt(info.getPosition()) + numberOfCounts)));
							}
						} else if (info.getBannerType().equals("2")) {
							tmpNewsHolder.setRecyclerType(String.valueOf(4));
							int numberOfCounts = newsCounter((ArrayList<HomeScreenNews>)
									MyApplication.getInstance().get("homeScreenArrayList"), Integer.parseInt(info.getPosition()));
							if (((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList")).size() >=
											(Integer.parseInt(info.getPosition()) + numberOfCounts) && (Integer.parseInt(info.getPosition())) >= 1 &&
									!((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList")).isEmpty()) {
								tmpNewsHolder.setAdMobId(String.valueOf(Integer.parseInt(info.getPosition()) + numberOfCounts));
								((ArrayList<HomeScreenNews>) MyApplication.getInstance()
										.get("homeScreenArrayList")).add(Integer.parseInt(info.getPosition()) + numberOfCounts, tmpNewsHolder);
								info.setPosition(String.valueOf(Integer.parseInt(info.getPosition()) + numberOfCounts));
							}
						} else if (info.getBannerType().equals("5")) {
							tmpNewsHolder.setRecyclerType(String.valueOf(5));
							int numberOfCounts = newsCounter((ArrayList<HomeScreenNews>)
									MyApplication.getInstance().get("homeScreenArrayList"), Integer.parseInt(info.getPosition()));
							if (((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList")).size() >=
											(Integer.parseInt(info.getPosition()) + numberOfCounts) && (Integer.parseInt(info.getPosition())) >= 1 &&
									!((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList")).isEmpty()) {
								tmpNewsHolder.setAdMobId(String.valueOf(Integer.parseInt(info.getPosition()) + numberOfCounts));
								((ArrayList<HomeScreenNews>) MyApplication.getInstance()
										.get("homeScreenArrayList")).add(Integer.parseInt(info.getPosition()) + numberOfCounts, tmpNewsHolder);
								info.setPosition(String.valueOf(Integer.parseInt(info.getPosition()) + numberOfCounts));
							}
						}
					}

				} else if (info.getAppPageIndex().equals("10")) {
					if (info.getBannerType().equals("1")) {
						tmpNewsHolder.setRecyclerType(String.valueOf(3));
						int numberOfCounts = newsCounter((ArrayList<HomeScreenNews>)
								MyApplication.getInstance().get("newsFeed"), Integer.parseInt(info.getPosition()));
						// In the news and video feeds the list must also be longer than position;
						// a position of 1 or more is required there only for banner type 5.
						if (!((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("newsFeed")).isEmpty() &&
								((ArrayList<HomeScreenNews>)
										MyApplication.getInstance().get("newsFeed")).size() > Integer.parseInt(info.getPosition())
								&& ((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("newsFeed")).size() >= Integer.parseInt(info.getPosition()) + numberOfCounts) {
							tmpNewsHolder.setAdMobId(String.valueOf(Integer.parseInt(info.getPosition()) + numberOfCounts));
							((ArrayList<HomeScreenNews>) MyApplication.getInstance()
									.get("newsFeed")).add(Integer.parseInt(info.getPosition()) + numberOfCounts, tmpNewsHolder);
							info.setPosition(String.valueOf(Integer.parseInt(info.getPosition()) + numberOfCounts));
						}

					} else if (info.getBannerType().equals("2")) {
						tmpNewsHolder.setRecyclerType(String.valueOf(4));
						int numberOfCounts = newsCounter((ArrayList<HomeScreenNews>)
								MyApplication.getInstance().get("newsFeed"), Integer.parseInt(info.getPosition()));
						if ((((ArrayList<HomeScreenNews>)
										MyApplication.getInstance().get("newsFeed"))).size() >= (Integer.parseInt(info.getPosition()) +
										numberOfCounts) && !((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("newsFeed")).isEmpty()
								&& (((ArrayList<HomeScreenNews>)
								(MyApplication.getInstance().get("newsFeed")))).size() > Integer.parseInt(info.getPosition())) {
							tmpNewsHolder.setAdMobId(String.valueOf(Integer.parseInt(info.getPosition()) + numberOfCounts));
							((ArrayList<HomeScreenNews>) MyApplication.getInstance()
									.get("newsFeed")).add(Integer.parseInt(info.getPosition()) + numberOfCounts, tmpNewsHolder);
							info.setPosition(String.valueOf(Integer.parseInt(info.getPosition()) + numberOfCounts));
						}

					} else if (info.getBannerType().equals("5")) {
						tmpNewsHolder.setRecyclerType(String.valueOf(5));
						int numberOfCounts = newsCounter((ArrayList<HomeScreenNews>)
								MyApplication.getInstance().get("newsFeed"), Integer.parseInt(info.getPosition()));
						if ((((ArrayList<HomeScreenNews>)
										MyApplication.getInstance().get("newsFeed"))).size() >= (Integer.parseInt(info.getPosition())
										+ numberOfCounts) && !((ArrayList<HomeScreenNews>)
										MyApplication.getInstance().get("newsFeed")).isEmpty() &&
								(Integer.parseInt(info.getPosition())) >= 1 && (((ArrayList<HomeScreenNews>)
										(MyApplication.getInstance().get("newsFeed")))).size() > Integer.parseInt(info.getPosition())) {
							tmpNewsHolder.setAdMobId(String.valueOf(Integer.parseInt(info.getPosition()) + numberOfCounts));
							((ArrayList<HomeScreenNews>) MyApplication.getInstance()
									.get("newsFeed")).add(Integer.parseInt(info.getPosition()) + numberOfCounts, tmpNewsHolder);
							info.setPosition(String.valueOf(Integer.parseInt(info.getPosition()) + numberOfCounts));
						}

					}
				} else if (info.getAppPageIndex().equals("20")) {
					if (info.getBannerType().equals("1")) {
						tmpNewsHolder.setRecyclerType(String.valueOf(3));
						int numberOfCounts = newsCounter((ArrayList<HomeScreenNews>)
								MyApplication.getInstance().get("homeYoutubeFeed"), Integer.parseInt(info.getPosition()));
						if ((((ArrayList<HomeScreenNews>)
										MyApplication.getInstance().get("homeYoutubeFeed"))).size() >= (Integer.parseInt(info.getPosition())
										+ numberOfCounts)
								&& !(((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeYoutubeFeed")).isEmpty())
								&& (((ArrayList<HomeScreenNews>)
								(MyApplication.getInstance().get("homeYoutubeFeed")))).size() > Integer.parseInt(info.getPosition())) {
							tmpNewsHolder.setAdMobId((String.valueOf(Integer.parseInt(info.getPosition()) + numberOfCounts)));
							((ArrayList<HomeScreenNews>) MyApplication.getInstance()
									.get("homeYoutubeFeed")).add(Integer.parseInt(info.getPosition()) + numberOfCounts, tmpNewsHolder);
							info.setPosition(String.valueOf(Integer.parseInt(info.getPosition()) + numberOfCounts));
						}

					} else if (info.getBannerType().equals("2")) {
						tmpNewsHolder.setRecyclerType(String.valueOf(4));
						int numberOfCounts = newsCounter((ArrayList<HomeScreenNews>)
								MyApplication.getInstance().get("homeYoutubeFeed"), Integer.parseInt(info.getPosition()));
						if ((((ArrayList<HomeScreenNews>)
										MyApplication.getInstance().get("homeYoutubeFeed"))).size() >= (Integer.parseInt(info.getPosition()) +
										numberOfCounts) && !((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeYoutubeFeed")).isEmpty()
								&& (((ArrayList<HomeScreenNews>)
								(MyApplication.getInstance().get("homeYoutubeFeed")))).size() > Integer.parseInt(info.getPosition())) {
							tmpNewsHolder.setAdMobId((String.valueOf(Integer.parseInt(info.getPosition()) + numberOfCounts)));
							((ArrayList<HomeScreenNews>) MyApplication.getInstance()
									.get("homeYoutubeFeed")).add(Integer.parseInt(info.getPosition()) + numberOfCounts, tmpNewsHolder);
							info.setPosition(String.valueOf(Integer.parseInt(info.getPosition()) + numberOfCounts));
						}

					} else if (info.getBannerType().equals("5")) {
						tmpNewsHolder.setRecyclerType(String.valueOf(5));
						int numberOfCounts = newsCounter((ArrayList<HomeScreenNews>)
								MyApplication.getInstance().get("homeYoutubeFeed"), Integer.parseInt(info.getPosition()));
						if (((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeYoutubeFeed")).size() >= (Integer.parseInt(info.getPosition())
										+ numberOfCounts) && !((ArrayList<HomeScreenNews>)
										MyApplication.getInstance().get("homeYoutubeFeed")).isEmpty() && Integer.parseInt(info.getPosition()) >= 1 &&
								(((ArrayList<HomeScreenNews>)
										(MyApplication.getInstance().get("homeYoutubeFeed")))).size() > Integer.parseInt(info.getPosition())) {
							tmpNewsHolder.setAdMobId(String.valueOf(Integer.parseInt(info.getPosition()) + numberOfCounts));
							((ArrayList<HomeScreenNews>) MyApplication.getInstance()
									.get("homeYoutubeFeed")).add(Integer.parseInt(info.getPosition()) + numberOfCounts, tmpNewsHolder);
							info.setPosition(String.valueOf(Integer.parseInt(info.getPosition()) + numberOfCounts));
						}

					}
				}
			}

			// Only the last banner's AdMob status counts: the loop keeps overwriting googleStatus,
			// and ads are added when that value is 1. An empty banner list skips ads.
			String googleStatus = "";

			if (banners.size() > 0) {
				for (int q1 = 0; q1 < banners.size(); q1++) {
					googleStatus = banners.get(q1).getGoogleAdMobStatus();
				}

				if (googleStatus.equals("1")) {
					addAdMobAds();
				}

			}

			// The per-team player maps and manager lists are stored last, after all the filtering
			// that reads them.
			MyApplication.getInstance().set("playerInfoHash", playersMap1);
			MyApplication.getInstance().set("playerInfoHash2", playersMap2);
			MyApplication.getInstance().set("managementInfo", managers1);
			MyApplication.getInstance().set("managementInfo2", managers2);

			// Clears the parse buffer, the current news objects and the tag names once the results
			// are stored.
			setAllVariablesToNull();

		} catch (Exception ee) {
			ee.printStackTrace();
			Log.e("Exception", "You didn't add all indexes to json ");
		}
	}

	/**
	 * Counts banner-like entries (recycler type 2 to 5) among the first positin entries, and
	 * returns 0 when the list has positin or fewer entries. Example: recycler types 1, 3, 1, 1
	 * with positin 3 give 1.
	 */
	private int newsCounter(ArrayList<HomeScreenNews> arrayNews, int positin) {

		int counter = 0;

		if (arrayNews.size() > positin) {
			for (int i = 0; i < positin; i++) {

				if (arrayNews.get(i).getRecyclerType().equals("2") || arrayNews.get(i).getRecyclerType().equals("3") ||
						arrayNews.get(i).getRecyclerType().equals("4") || arrayNews.get(i).getRecyclerType().equals("5")) {
					counter++;
				}

				if (counter == positin)
					break;
			}
		}

		return counter;
	}

	/**
	 * Banners read from MyApplication in parseXMLFile, with their positions rewritten to their
	 * inserted index.
	 */
	private ArrayList<Banner> banners;

	/**
	 * Adds ad placeholders to the home list, news feed and video feed. Each list is walked
	 * counting news entries (recycler type 1). While the count is 1, a type 8 item without ad id
	 * goes after the current entry; at counts 3, 5 and 8 a type 7 item with an ad unit id does,
	 * unless the next entry is already a banner. Six news items N1 to N6 become N1, 8, N2, N3, 7,
	 * N4, N5, 7, N6.
	 */
	private void addAdMobAds() {
		ArrayList<HomeScreenNews> list = ((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList"));
		ArrayList<HomeScreenNews> homeNewsList = ((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("newsFeed"));
		ArrayList<HomeScreenNews> homeYoutubeList = ((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeYoutubeFeed"));


		int counter = 0;
		for (int i = 0; i < list.size(); i++) {
			// Every entry's recycler type must be numeric text, or parseInt throws into the catch
			// in parseXMLFile.
			if (Integer.parseInt(list.get(i).getRecyclerType()) == 1) {
				counter++;
			}
			// The check runs at every entry while the count equals 1, 3, 5 or 8, not only at the
			// news entry itself, and it needs a following entry to exist.
			if (counter == 1 && list.size() > i + 1) {
				if (Integer.parseInt(list.get(i + 1).getRecyclerType()) != 3 && Integer.parseInt(list.get(i + 1).getRecyclerType()) != 4
						&& Integer.parseInt(list.get(i + 1).getRecyclerType()) != 2 && Integer.parseInt(list.get(i + 1).getRecyclerType()) != 5) {
					HomeScreenNews tmpNewsHolder = new HomeScreenNews();
					tmpNewsHolder.setNewsType("6");
					tmpNewsHolder.setRecyclerType(String.valueOf(8));
					list.add(i + 1, tmpNewsHolder);
				}
				// Stepping one further skips the inserted item, or the banner that blocked
				// insertion, so it is not checked again.
				i = i + 1;
			} else if (counter == 3 && list.size() > i + 1) {
				if (Integer.parseInt(list.get(i + 1).getRecyclerType()) != 3 && Integer.parseInt(list.get(i + 1).getRecyclerType()) != 4
						&& Integer.parseInt(list.get(i + 1).getRecyclerType()) != 2) {
					HomeScreenNews tmpNewsHolder = new HomeScreenNews();
					tmpNewsHolder.setNewsType("6");
					tmpNewsHolder.setRecyclerType(String.valueOf(7));
					tmpNewsHolder.setAdMobId("YOUR_HOME_AD_UNIT_ID_1");
					list.add(i + 1, tmpNewsHolder);
				}
				i = i + 1;
			} else if (counter == 5 && list.size() > i + 1) {
				if (Integer.parseInt(list.get(i + 1).getRecyclerType()) != 3 && Integer.parseInt(list.get(i + 1).getRecyclerType()) != 4
						&& Integer.parseInt(list.get(i + 1).getRecyclerType()) != 2) {
					HomeScreenNews tmpNewsHolder = new HomeScreenNews();
					tmpNewsHolder.setNewsType("6");
					tmpNewsHolder.setRecyclerType(String.valueOf(7));
					tmpNewsHolder.setAdMobId("YOUR_HOME_AD_UNIT_ID_2");
					list.add(i + 1, tmpNewsHolder);
				}
				i = i + 1;
			} else if (counter == 8 && list.size() > i + 1) {
				if (Integer.parseInt(list.get(i + 1).getRecyclerType()) != 3 && Integer.parseInt(list.get(i + 1).getRecyclerType()) != 4
						&& Integer.parseInt(list.get(i + 1).getRecyclerType()) != 2) {
					HomeScreenNews tmpNewsHolder = new HomeScreenNews();
					tmpNewsHolder.setNewsType("6");
					tmpNewsHolder.setRecyclerType(String.valueOf(7));
					tmpNewsHolder.setAdMobId("YOUR_HOME_AD_UNIT_ID_3");
					list.add(i + 1, tmpNewsHolder);
				}
				i = i + 1;
			}
		}

		// The news feed gets the same placement with its own ad unit ids.
		counter = 0;
		for (int i = 0; i < homeNewsList.size(); i++) {
			if (Integer.parseInt(homeNewsList.get(i).getRecyclerType()) == 1) {
				counter++;
			}
			if (counter == 1 && homeNewsList.size() > i + 1) {
				if (Integer.parseInt(homeNewsList.get(i + 1).getRecyclerType()) != 3 && Integer.parseInt(homeNewsList.get(i + 1).getRecyclerType()) != 4
						&& Integer.parseInt(homeNewsList.get(i + 1).getRecyclerType()) != 2 && Integer.parseInt(homeNewsList.get(i + 1).getRecyclerType()) != 5) {
					HomeScreenNews tmpNewsHolder = new HomeScreenNews();
					tmpNewsHolder.setNewsType("6");
					tmpNewsHolder.setRecyclerType(String.valueOf(8));
					homeNewsList.add(i + 1, tmpNewsHolder);
				}
				i = i + 1;
			} else if (counter == 3 && homeNewsList.size() > i + 1) {
				if (Integer.parseInt(homeNewsList.get(i + 1).getRecyclerType()) != 3 && Integer.parseInt(homeNewsList.get(i + 1).getRecyclerType()) != 4
						&& Integer.parseInt(homeNewsList.get(i + 1).getRecyclerType()) != 2) {
					HomeScreenNews tmpNewsHolder = new HomeScreenNews();
					tmpNewsHolder.setNewsType("6");
					tmpNewsHolder.setRecyclerType(String.valueOf(7));
					tmpNewsHolder.setAdMobId("YOUR_NEWS_AD_UNIT_ID_1");
					homeNewsList.add(i + 1, tmpNewsHolder);
				}
				i = i + 1;
			} else if (counter == 5 && homeNewsList.size() > i + 1) {
				if (Integer.parseInt(homeNewsList.get(i + 1).getRecyclerType()) != 3 && Integer.parseInt(homeNewsList.get(i + 1).getRecyclerType()) != 4
						&& Integer.parseInt(homeNewsList.get(i + 1).getRecyclerType()) != 2) {
					HomeScreenNews tmpNewsHolder = new HomeScreenNews();
					tmpNewsHolder.setNewsType("6");
					tmpNewsHolder.setRecyclerType(String.valueOf(7));
					tmpNewsHolder.setAdMobId("YOUR_NEWS_AD_UNIT_ID_2");
					homeNewsList.add(i + 1, tmpNewsHolder);
				}
				i = i + 1;
			} else if (counter == 8 && homeNewsList.size() > i + 1) {
				if (Integer.parseInt(homeNewsList.get(i + 1).getRecyclerType()) != 3 && Integer.parseInt(homeNewsList.get(i + 1).getRecyclerType()) != 4
						&& Integer.parseInt(homeNewsList.get(i + 1).getRecyclerType()) != 2) {
					HomeScreenNews tmpNewsHolder = new HomeScreenNews();
					tmpNewsHolder.setNewsType("6");
					tmpNewsHolder.setRecyclerType(String.valueOf(7));
					tmpNewsHolder.setAdMobId("YOUR_NEWS_AD_UNIT_ID_3");
					homeNewsList.add(i + 1, tmpNewsHolder);
				}
				i = i + 1;
			}
		}

		// The video feed follows the same placement with its own ad unit ids.
		counter = 0;
		for (int i = 0; i < homeYoutubeList.size(); i++) {
			if (Integer.parseInt(homeYoutubeList.get(i).getRecyclerType()) == 1) {
				counter++;
			}
			if (counter == 1 && homeYoutubeList.size() > i + 1) {
				if (Integer.parseInt(homeYoutubeList.get(i + 1).getRecyclerType()) != 3 && Integer.parseInt(homeYoutubeList.get(i + 1).getRecyclerType()) != 4
						&& Integer.parseInt(homeYoutubeList.get(i + 1).getRecyclerType()) != 2 && Integer.parseInt(homeYoutubeList.get(i + 1).getRecyclerType()) != 5) {
					HomeScreenNews tmpNewsHolder = new HomeScreenNews();
					tmpNewsHolder.setNewsType("6");
					tmpNewsHolder.setRecyclerType(String.valueOf(8));
					homeYoutubeList.add(i + 1, tmpNewsHolder);
				}
				i = i + 1;
			} else if (counter == 3 && homeYoutubeList.size() > i + 1) {
				if (Integer.parseInt(homeYoutubeList.get(i + 1).getRecyclerType()) != 3 && Integer.parseInt(homeYoutubeList.get(i + 1).getRecyclerType()) != 4
						&& Integer.parseInt(homeYoutubeList.get(i + 1).getRecyclerType()) != 2) {
					HomeScreenNews tmpNewsHolder = new HomeScreenNews();
					tmpNewsHolder.setNewsType("6");
					tmpNewsHolder.setRecyclerType(String.valueOf(7));
					tmpNewsHolder.setAdMobId("YOUR_VIDEO_AD_UNIT_ID_1");
					homeYoutubeList.add(i + 1, tmpNewsHolder);
				}
				i = i + 1;
			} else if (counter == 5 && homeYoutubeList.size() > i + 1) {
				if (Integer.parseInt(homeYoutubeList.get(i + 1).getRecyclerType()) != 3 && Integer.parseInt(homeYoutubeList.get(i + 1).getRecyclerType()) != 4
						&& Integer.parseInt(homeYoutubeList.get(i + 1).getRecyclerType()) != 2) {
					HomeScreenNews tmpNewsHolder = new HomeScreenNews();
					tmpNewsHolder.setNewsType("6");
					tmpNewsHolder.setRecyclerType(String.valueOf(7));
					tmpNewsHolder.setAdMobId("YOUR_VIDEO_AD_UNIT_ID_2");
					homeYoutubeList.add(i + 1, tmpNewsHolder);
				}
				i = i + 1;
			} else if (counter == 8 && homeYoutubeList.size() > i + 1) {
				if (Integer.parseInt(homeYoutubeList.get(i + 1).getRecyclerType()) != 3 && Integer.parseInt(homeYoutubeList.get(i + 1).getRecyclerType()) != 4
						&& Integer.parseInt(homeYoutubeList.get(i + 1).getRecyclerType()) != 2) {
					HomeScreenNews tmpNewsHolder = new HomeScreenNews();
					tmpNewsHolder.setNewsType("6");
					tmpNewsHolder.setRecyclerType(String.valueOf(7));
					tmpNewsHolder.setAdMobId("YOUR_VIDEO_AD_UNIT_ID_3");
					homeYoutubeList.add(i + 1, tmpNewsHolder);
				}
				i = i + 1;
			}
		}

	}

	/**
	 * Splits managerses by teamIdx: 2 goes to managers2, while 1 and any other value go to
	 * managers1. Both lists are rebuilt on each call.
	 */
	private void splitManager() {
		managers1 = new ArrayList<>();
		managers2 = new ArrayList<>();

		for (Managers manager : managerses) {
			if (manager.getTeamIdx().equals("1")) {
				managers1.add(manager);
			}
			if (manager.getTeamIdx().equals("2")) {
				managers2.add(manager);
			}

			if (!manager.getTeamIdx().equals("1") && !manager.getTeamIdx().equals("2")) {
				managers1.add(manager);
			}
		}
	}

	/**
	 * Hands each position section to fillChilds in the map's insertion order, which is the
	 * document order of the playerPosition elements.
	 */
	private void splitPlayers() {
		List<String> sections = new ArrayList<>();

		if (allPlayerSections != null) {
			if (!allPlayerSections.isEmpty()) {
				for (Map.Entry<String, ArrayList<Player>> entry : allPlayerSections.entrySet()) {
					sections.add(entry.getKey());
				}
				for (int q = 0; q < sections.size(); q++) {
					for (Map.Entry<String, ArrayList<Player>> entry : allPlayerSections.entrySet()) {
						if (entry.getKey().equals(sections.get(q))) {
							fillChilds(sections.get(q), entry.getValue());
						}
					}
				}
			}
		}
	}

	/**
	 * Splits one section by teamIdx: empty or 1 goes to the first team, 2 to the second, and other
	 * values are dropped. The section key is put into a team's map only when that team got a
	 * player, so a section of only team 2 players appears in playersMap2 alone.
	 */
	private void fillChilds(String header, ArrayList<Player> sectionPlayers) {
		players1 = new ArrayList<>();
		players2 = new ArrayList<>();
		boolean check1 = false;
		boolean check2 = false;

		for (Player player : sectionPlayers) {
			if (player.getPlayerTeamIdx().equals("")) {
				players1.add(player);
				check1 = true;
			}
			if (player.getPlayerTeamIdx().equals("1")) {
				players1.add(player);
				check1 = true;
			}
			if (player.getPlayerTeamIdx().equals("2")) {
				players2.add(player);
				check2 = true;
			}
		}
		if (check1)
			playersMap1.put(header, players1);
		if (check2)
			playersMap2.put(header, players2);

	}


	/**
	 * Per-team player sections keyed like allPlayerSections, stored as playerInfoHash and
	 * playerInfoHash2. In removeEmptySubCells an empty first map removes sub cells with index 190,
	 * and an empty second map removes those with 191.
	 */
	LinkedHashMap<String, ArrayList<Player>> playersMap1 = new LinkedHashMap<>();
	LinkedHashMap<String, ArrayList<Player>> playersMap2 = new LinkedHashMap<>();

	/**
	 * Removes sub cells with a null index, and those whose feature has no data: 190 when
	 * playersMap1 is empty, 191 when playersMap2 is empty, 10 when the news feed is empty and 200
	 * when there are no managers. Rows are read by the keys 0 to size minus 1.
	 */
	private void removeEmptySubCells() {
		for (int y = 0; y < menuRowmap.size(); y++) {
			String key = String.valueOf(y);
			for (int j = 0; j < menuRowmap.get(key).getMenuCells().size(); j++) {
				for (int cn = 0; cn < menuRowmap.get(key).getMenuCells().get(j).getSubMenuCells().size(); cn++) {
					if (menuRowmap.get(key).getMenuCells().get(j).getSubMenuCells().get(cn).getSubMenuIndex() == null) {
						menuRowmap.get(key).getMenuCells().get(j).getSubMenuCells().remove(cn);
						// After a removal the index steps back so the loop does not skip the entry
						// that moved into this slot.
						cn--;
					} else {
						if ((playersMap1 != null && playersMap1.size() <= 0)) {
							if (menuRowmap.get(key).getMenuCells().get(j).getSubMenuCells().get(cn).getSubMenuIndex().equals("190")) {
								menuRowmap.get(key).getMenuCells().get(j).getSubMenuCells().remove(cn);
								cn--;
							}
						}
						// A removal at slot 0 leaves -1; resetting to 0 keeps the following get
						// calls in range, and the empty-list check stops the scan when the last
						// sub cell was removed.
						if (cn == -1)
							cn = 0;
						if (menuRowmap.get(key).getMenuCells().get(j).getSubMenuCells().isEmpty())
							break;
						if ((playersMap2 != null && playersMap2.size() <= 0)) {
							if (menuRowmap.get(key).getMenuCells().get(j).getSubMenuCells().get(cn).getSubMenuIndex().equals("191")) {
								menuRowmap.get(key).getMenuCells().get(j).getSubMenuCells().remove(cn);
								cn--;
							}
						}
						if (cn == -1)
							cn = 0;
						if (menuRowmap.get(key).getMenuCells().get(j).getSubMenuCells().isEmpty())
							break;
						if ((newses.size() <= 0)) {
							if (menuRowmap.get(key).getMenuCells().get(j).getSubMenuCells().get(cn).getSubMenuIndex().equals("10")) {
								menuRowmap.get(key).getMenuCells().get(j).getSubMenuCells().remove(cn);
								cn--;
							}
						}
						if (cn == -1)
							cn = 0;
						if (menuRowmap.get(key).getMenuCells().get(j).getSubMenuCells().isEmpty())
							break;
						if ((managerses != null && managerses.size() <= 0)) {
							if (menuRowmap.get(key).getMenuCells().get(j).getSubMenuCells().get(cn).getSubMenuIndex().equals("200")) {
								menuRowmap.get(key).getMenuCells().get(j).getSubMenuCells().remove(cn);
								cn--;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Removes menu cells with a null index, the cell with index 10 when the news feed is empty and
	 * 20 when the video feed is empty, and synthetic-index cells above 9999 that have no sub
	 * cells. An index that reaches the last check with no sub cells must be numeric text for
	 * parseInt.
	 */
	private void removeEmptyCells() {
		for (int y = 0; y < menuRowmap.size(); y++) {
			String key = String.valueOf(y);
			for (int j = 0; j < menuRowmap.get(key).getMenuCells().size(); j++) {

				if (menuRowmap.get(key).getMenuCells().get(j).getIndex() == null) {
					menuRowmap.get(key).getMenuCells().remove(j);
					j--;
				} else {
					if (j == -1)
						j = 0;
					if (menuRowmap.get(key).getMenuCells().isEmpty())
						break;
					if ((newses.size() <= 0)) {
						if (menuRowmap.get(key).getMenuCells().get(j).getIndex().equals("10")) {
							menuRowmap.get(key).getMenuCells().remove(j);
							j--;
						}
					}
					if (j == -1)
						j = 0;
					if (menuRowmap.get(key).getMenuCells().isEmpty())
						break;
					if ((youtubeNews.size() <= 0)) {
						if (menuRowmap.get(key).getMenuCells().get(j).getIndex().equals("20")) {
							menuRowmap.get(key).getMenuCells().remove(j);
							j--;
						}
					}

					if (j == -1)
						j = 0;
					if (menuRowmap.get(key).getMenuCells().isEmpty())
						break;
					else if (menuRowmap.get(key).getMenuCells().get(j).getSubMenuCells().size() == 0) {
						if (Integer.parseInt(menuRowmap.get(key).getMenuCells().get(j).getIndex()) > 9999) {
							menuRowmap.get(key).getMenuCells().remove(j);
							j--;
						}
					}
				}
			}
		}
	}

	// FIND THE DAY OF THE MONTH
	private int getDayOfMonth(HomeScreenNews newses) {

		// Day of month from newsDate in yyyy-MM-dd form, as an int: a day part of 07 gives 7. Text
		// that fails to parse is logged and today's date is used instead.
		String inputDate = newses.getNewsDate();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date();
		try {
			date = dateFormat.parse(inputDate);
		} catch (ParseException e) {
			Log.d("ParseException", e.getMessage());
		} catch (Exception e) {
			Log.d("Exception", e.getMessage());
		}

		return Integer.parseInt(DateFormat.format("dd", date).toString());
	}

	/**
	 * Month number from newsDate, turned into a name by DateConverterUtil and cut to its first
	 * three characters; an unparseable date falls back to the current month.
	 */
	private String getNameOfMonth(HomeScreenNews newses) {

		String inputDate = newses.getNewsDate();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date();
		try {
			date = dateFormat.parse(inputDate);
		} catch (ParseException e) {
			Log.d("ParseException", e.getMessage());
		} catch (Exception e) {
			Log.d("Exception", e.getMessage());
		}

		return DateConverterUtil.getNameOfMonthFromInteger(Integer.parseInt(DateFormat.format("MM", date).toString())).substring(0, 3);
	}

	/**
	 * Stores the WraperParser in MyApplication again before returning it.
	 */
	public WraperParser getWparser() {
		MyApplication.getInstance().set(SingletoneMapKeys.wParser, wparser);
		return wparser;
	}

	/**
	 * Sorts the given list in place by newsViews, highest first, and returns the same list; every
	 * views value must be numeric text or parseInt throws.
	 */
	private ArrayList<HomeScreenNews> sortingListByRanking(ArrayList<HomeScreenNews> list) {
		Collections.sort(list, new Comparator<HomeScreenNews>() {
			@Override
			public int compare(HomeScreenNews lhs, HomeScreenNews rhs) {
				// most viewed first
				return Integer.parseInt(rhs.getNewsViews()) - Integer.parseInt(lhs.getNewsViews());
			}
		});
		return list;
	}

	/**
	 * Keeps, in the given order, the items published within 240 hours of now; a date that fails to
	 * parse leaves d1 null, and getTime then throws.
	 */
	private ArrayList<HomeScreenNews> lastTenDays(ArrayList<HomeScreenNews> list) {
		ArrayList<HomeScreenNews> lastTenDays = new ArrayList<>();
		for (HomeScreenNews news : list) {

			SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date d1 = null;
			try {
				d1 = parser.parse(news.getNewsDate() + " " + news.getNewsTime());
			} catch (ParseException e) {
				e.printStackTrace();
			}
			long diff = (Math.abs(new Date().getTime() - d1.getTime())) / (60 * 60 * 1000);
			if (diff <= 10 * 24) {
				lastTenDays.add(news);
			}
		}
		return lastTenDays;
	}


	/**
	 * Walks only the first two positions of homeList and removes an item there that equals any
	 * entry of list. After a removal the index steps back one, so the item that slid forward is
	 * checked too. Example: homeList A, B, C with list A, B removes A at position 0, then B, now
	 * at position 0, in the same pass, leaving C.
	 */
	private void compareNewsListWithTop(ArrayList<HomeScreenNews> list, ArrayList<HomeScreenNews> homeList) {
		boolean sameValue = false;
		for (int i = 0; i < homeList.size(); i++) {
			if (sameValue) {
				if (i != 0) {
					i--;
					sameValue = false;
				}
			}
			if (i == 0 || i == 1) {
				for (HomeScreenNews news : list) {
					if (i < homeList.size() && homeList.get(i).equals(news)) {
						homeList.remove(news);
						sameValue = true;
					}

				}
			}
		}
	}

	/**
	 * Runs last in parseXMLFile. The tag fields cleared here are the element names the handlers
	 * match, and String.equals(null) is false, so the news and player branches match nothing
	 * afterwards.
	 */
	private void setAllVariablesToNull() {

		sb = null;
		homeScreenNews = null;
		newsPicture = null;

		TAG_HOME_NEWS = null;
		TAG_NEWS_ID = null;
		TAG_NEWS_DATE = null;
		TAG_NEWS_TIME = null;
		TAG_NEWS_TYPE = null;
		TAG_NEWS_VIEWS = null;
		TAG_NEWS_TITLE = null;
		TAG_NEWS_BODY_URL = null;
		TAG_NEWS_YOUTUBE_URL = null;
		TAG_PREV_PICTURES = null;
		TAG_PIC_WIDTH = null;
		TAG_PIC_URL = null;
		TAG_PIC_CHANGE_TIME = null;

		TAG_SINGLE_PLAYER = null;
		TAG_PLAYER_ID = null;
		TAG_PLAYER_NAME = null;
		TAG_PLAYER_NATION = null;
		TAG_PLAYER_AGE = null;
		TAG_PLAYER_POSITION = null;
		TAG_PLAYER_NUMBER = null;
	}

	/**
	 * Loads the known menu indexes before any parse. If the JSON cannot be read, menuIndexes keeps
	 * its empty initial list and every menu cell index later becomes null.
	 */
	public MainXmlDataParser(Context context) {

		this.context = context;

		try {
			indexparser = new MenuIndexesParser(context);
			menuIndexes = indexparser.parseJson();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
