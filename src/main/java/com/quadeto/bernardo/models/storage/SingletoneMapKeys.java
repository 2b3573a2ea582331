/*
 * Names the keys under which values are stored in and read from the shared map in MyApplication,
 * so that the writer and the reader of an entry agree on its string. Most constants are final. The
 * ones declared without final could be reassigned, which would redirect every later get or set
 * that uses them. Some keys are also written as literals elsewhere, such as "checkSR" and
 * "redownloadData" in MyApplication.onCreate, so a constant's value must stay equal to those
 * literals for both to reach the same entry.
 */
package com.quadeto.bernardo.models.storage;

public class SingletoneMapKeys {
	/**
	 * Each value equals its field name except where noted below. The map is keyed on the value, so
	 * renaming a field is harmless but changing its string is not.
	 */
	public static final String lastKnownPosition = "lastKnownPosition";
	public static final String diagonalInches = "diagonalInches";
	public static final String teamTerms = "teamTerms";
	public static final String tournamentTerms = "tournamentTerms";
	public static final String quitTxt = "quitTxt";
	public static final String retryTxt = "retryTxt";
	public static final String tournamentUnique = "tournamentUnique";
	public static final String managementInfo = "managementInfo";
	/**
	 * managementInfo holds the ArrayList that DownloadPlayers reads as Managers and
	 * DownloadDataAsync hands to ManagersAdapter; managementInfo2 is a separate entry.
	 */
	public static final String managementInfo2 = "managementInfo2";
	/**
	 * These hold the LinkedHashMaps that are reloaded for PlayersFragment and Players2Fragment
	 * respectively. They are separate from playerInfo, which DownloadPlayers reads as a list.
	 */
	public static final String playerInfoHash = "playerInfoHash";
	public static final String playerInfoHash2 = "playerInfoHash2";
	/**
	 * Read by DownloadDataAsync as the LinkedHashMaps for the standings and live scores adapters.
	 */
	public static final String standingLeagueTest = "standingLeagueTest";
	public static final String liveScoresTest = "liveScoresTest";
	public static final String completedTournamentses = "completedTournamentses";

	public static final String livescoreOrRankingsFirstScreen = "livescoreOrRankingsFirstScreen";
	public static final String livescoreOrRankingsSecondScreen = "livescoreOrRankingsSecondScreen";

	/**
	 * newsFeed is read when a DownloadNewsPic is constructed, so that task sees the list as it was
	 * at that moment.
	 */
	public static final String homeYoutubeFeed = "homeYoutubeFeed";
	public static final String newsFeed = "newsFeed";

	public static final String fantasyRegTxt = "fantasyRegTxt";
	public static final String partners = "partners";
	/**
	 * Same string as the literal that MyApplication.onCreate seeds with false; redownloadBoolean
	 * further down is a different entry.
	 */
	public static final String redownloadData = "redownloadData";
	public static final String youtubeFlag = "youtubeFlag";
	public static final String newsFlag = "newsFlag";
	public static final String appTerms = "appTerms";
	/**
	 * allLinks holds an AllLinks object and appTerms a LinkedHashMap of AppTerm. DownloadDataAsync
	 * reads both after parsing and treats a missing allLinks as no data.
	 */
	public static final String allLinks = "allLinks";

	public static final String appWidth = "appWidth";
	public static final String appHeight = "appHeight";
	/**
	 * The stored strings are shorter than the field names, so code that uses the literal
	 * "screenWidth" would reach a different entry.
	 */
	public static final String screenWidth = "sWidth";
	public static final String screenHeight = "sHeight";
	public static final String hallOfFameData = "hallOfFameData";
	public static final String topNewsList = "topNewsList";
	public static final String topNewsHeader = "topNewsHeader";
	/**
	 * DownloadDataAsync reads a NewsAdapter under this key when the news screen is current and a
	 * VideoAdapter when the video screen is. Whichever fragment is showing must therefore have
	 * stored its own adapter here.
	 */
	public static final String newsAdapter = "newsAdapter";
	public static final String homeScreenNewsAdapter = "homeScreenNewsAdapter";
	public static final String rViewAdapter = "rViewAdapter";
	public static final String adapter = "adapter";
	/**
	 * Holds the File of the last picture that DownloadNewsPic fetched; each run overwrites it.
	 */
	public static final String file = "file";
	public static final String placeholderNews = "placeholderNews";

	//Bet on live matches
	public static final String teamIconURL = "teamIconURL";
	public static final String tournamentIconURL = "tournamentIconURL";
	public static final String teamCategory = "teamCategory";
	public static final String oddWithChance = "oddWithChance";
	public static final String betOnTeam = "betOnTeam";
	public static final String betNickName = "betNickName";
	public static final String liveMatchBet = "liveMatchBet";
	public static final String nickNameGood = "nickNameGood";
	public static final String nickNameGuest = "nickNameGuest";
	public static final String nickNameEmpty = "nickNameEmpty";
	public static final String nickNameCharacters = "nickNameCharacters";
	public static final String betConfirm = "betConfirm";
	public static final String betCancel = "betCancel";
	public static final String betClose = "betClose";
	public static final String betUnregular = "betUnregular";
	public static final String betPlaced = "betPlaced";
	public static final String betAlreadyExists = "betAlreadyExists";
	public static final String betConfirmationTitle = "betConfirmationTitle";
	public static final String betVerificationText = "betVerificationText";
	public static final String betVerificationTitle = "betVerificationTitle";
	public static final String betWelcomeBonus = "betWelcomeBonus";
	public static final String nickName10Chars = "nickName10Chars";

	//Menu
	public static final String historyGames = "historyGames";
	public static final String historyReadMore = "historyReadMore";
	public static final String menuBetPicks = "menuBetPicks";
	public static final String menuBetPredictions = "menuBetPredictions";
	public static final String menuBetRank = "menuBetRank";
	public static final String playersAdapter = "playersAdapter";
	public static final String playerDetailsAdapter = "playerDetailsAdapter";
	public static final String managersAdapter = "managersAdapter";
	public static final String liveScoresAdapter = "liveScoresAdapter";
	public static final String leaguesAdapter = "leaguesAdapter";
	public static final String liveScoresDetailsAdapter = "liveScoresDetailsAdapter";
	public static final String noInternet1 = "noInternet1";
	public static final String noInternet2 = "noInternet2";
	public static final String betDlgTitle = "betDlgTitle";
	public static final String betDlgText = "betDlgText";
	public static final String betDlgBtnReal = "betDlgBtnReal";
	public static final String betDlgBtnGame = "betDlgBtnGame";
	public static final String rankWeeks = "rankWeeks";
	public static final String rankMonth = "rankMonth";

	public static final String registerBetuser = "registerBetuser";
	public static final String notificationHeight = "notificationHeight";
	public static final String textSizeNotification = "textSizeNotification";
	public static final String playerInfo = "playerInfo";

	public static final String LoginAsynctaskIsNotRunning = "LoginAsynctaskIsNotRunning";
	public static final String ContactUsAsynctaskIsNotRunning = "ContactUsAsynctaskIsNotRunning";
	public static final String RegisterAsynctaskIsNotRunning = "RegisterAsynctaskIsNotRunning";
	public static final String RecoveryAsynctaskIsNotRunning = "RecoveryAsynctaskIsNotRunning";

	public static final String betPending = "betPending";
	/**
	 * Holds the LinkedHashMap of strings that MyApplication.onCreate creates empty, so readers get
	 * a map rather than null from the start.
	 */
	public static final String betMatchIds = "betMatchIds";
	public static final String betWin = "betWin";
	public static final String betPush = "betPush";
	public static final String betDraw = "betDraw";
	public static final String betLost = "betLost";
	public static final String betHistory = "betHistory";
	public static final String betuserslist = "betuserslist";
	public static final String betInsertNickName = "betInsertNickName";
	public static final String noBetsHist = "noBetsHist";
	public static final String noBetsYet = "noBetsYet";
	public static final String noOddToBet = "noOddToBet";
	public static final String BariolBold = "BariolBold";
	public static final String BariolDefault = "BariolDefault";
	public static final String BariolItalic = "BariolItalic";
	public static final String realMoneyPopupText = "realMoneyPopupText";
	public static final String realMoneySecondPopUpText = "realMoneySecondPopUpText";
	public static final String openRankingsFragment = "openRankingsFragment";
	public static final String betVSTxt = "betVSTxt";
	public static String ToolbarAdapter = "ToolbarAdapter";
	public static String drawerObject = "drawerObject";
	public static String loginContext = "loginContext";
	/**
	 * Must hold a Context, because DownloadDataAsync casts it to build the version protection
	 * dialog. ContextKey below, with value "Context", is a separate entry.
	 */
	public static String appContext = "appContext";
	public static String SRScreen = "SRScreen";

	/**
	 * Holds the currently registered fragment object; DownloadDataAsync tests its runtime type to
	 * decide which adapter to refresh.
	 */
	public static final String fragment = "fragment";
	public static final String mainActivity = "mainActivity";
	public static final String homeMatchOdds = "homeMatchOdds";
	public static String vProtectContext = "vProtectContext";
	public static String screenWidthType = "screenWidthType";
	public static final String guestActivity = "guestActivity";

	public static final String	userBets			= "userBets";
	/**
	 * DownloadDataAsync stores the Boolean true here once the OK path has launched UserAdd.
	 */
	public static String	block				= "block";
	public static String redownloadBoolean = "redownloadBoolean";
	public static String clubsNewsFragAlive = "clubsNewsFragAlive";
	public static String homeSCounter = "homeSCounter";
	public static final String homeScreenArrayList = "homeScreenArrayList";
	public static String wParser 	= "wParser";
	/**
	 * These flags are seeded with false in MyApplication.onCreate, so unboxing them as Boolean
	 * does not meet null. DownloadDataAsync rebuilds the main menu only while mainActive is true.
	 */
	public static String mainActive = "mainActive";
	public static String guestActive = "guestActive";
	public static String leaveAppBool = "leaveAppBool";
	public static String webSocialBool = "webSocialBool";
	public static final String checkSR = "checkSR";

	public static String vProtectObject 	= "vProtectObject";
	public static String splashProtect 	= "splashProtect";
	public static String homeScreenAdapHolder 	= "homeScreenAdapHolder";

	public static String mainProtect 	= "mainProtect";
	public static String guestProtect 	= "guestProtect";
	public static String clickedCommercial 	= "clickedCommercial";
	public static String tournametnList 	= "tournametnList";
	public static final String ContextKey = "Context";

	public static String firstCreateFlag 	= "firstCreateFlag";
	public static String recyleViewHome 	= "recyleViewHome";
	public static String banner 	= "banner";

}
