/*
 * A static store for one app's settings and progress, kept in a single private SharedPreferences
 * file. InitializePrefs must run before any other method, because every getter and setter goes
 * through the shared reader and editor it sets. Each setter commits at once, so a value is on disk
 * when the call returns. Unlock getters check the global unlock flag first, then a group flag,
 * then the item's own key. A few reads also count up a stored value as a side effect.
 */
package com.melvomex.doctor.celebrity;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Random;

public class Prefs {
	/**
	 * Reader for the preferences file; null until InitializePrefs runs, and any getter called
	 * before then throws a NullPointerException.
	 */
	public static SharedPreferences myPref;
	/**
	 * One editor is shared by every setter. Each write calls commit right away, so no batched
	 * edits are left pending between calls.
	 */
	public static SharedPreferences.Editor myprefEdit;
	/**
	 * Context kept from InitializePrefs; isInternetOn uses it to reach the connectivity service.
	 */
	static Context myCxt;
	static Random rand;
	/**
	 * Calling this again replaces the reader, editor and context with ones from the new Context;
	 * the file name stays the same, so the stored values carry over.
	 */
	public static void InitializePrefs(Context cxt) {
		myPref = cxt.getSharedPreferences("R.values."
				+ "prefs", Context.MODE_PRIVATE);
		myprefEdit = myPref.edit();
		myCxt = cxt;
		rand = new Random();
	}
	/**
	 * Lets callers test whether InitializePrefs has run, so they can avoid the
	 * NullPointerException every other method would throw.
	 */
	public static boolean isNull(){
		if ((myPref == null) || (myprefEdit==null))
		return true;
		return false;
	}
	
	// -------------------------Sounds
	public static void setSounds(boolean x) {
		// The in-memory flag on Settings changes first, so the switch takes effect at once; the
		// commit then saves it for later runs.
		Settings.SoundsEnable=x;
		myprefEdit.putBoolean("Sounds", x).commit();
	}

	/**
	 * Defaults to true, so sounds are on until setSounds(false) is saved; this read does not
	 * update Settings.SoundsEnable.
	 */
	public static boolean getSounds() {
		return myPref.getBoolean("Sounds", true);
	}

	// ---------------------First Time-------------------------------//
	public static boolean getFirstTime() {
		// Returns true until setFirstTime has been called once.
		return myPref.getBoolean("isFirstTime", true);
	}

	/**
	 * Can only clear the flag; no method here sets it back to true.
	 */
	public static void setFirstTime() {
		myprefEdit.putBoolean("isFirstTime", false).commit();
	}
	
	//////////////// Themes////////////////////////////////////////
	static void setThemes(int number)
	{
		// The key joins "Themes" and the number, so setThemes(2) sets "Themes2" to true.
		myprefEdit.putBoolean("Themes"+number, true).commit();
	}
	
	////////// Heagbandages/////////////////////////////////////
	public static boolean getunlockheadbandage1() {
		// Each item getter follows the same order: the global unlock, then this group's flag, then
		// the item's own key.
		if (getunlockAll() || getunlockAllheadbandage())
			return true;
		// Item 1 of each group defaults to true, so it is unlocked on a fresh install; items 2 to
		// 6 default to false.
		return myPref.getBoolean("unlockheadbandage1", true);
	}

	public static void setunlockheadbandage1() {
		myprefEdit.putBoolean("unlockheadbandage1", true).commit();
	}
	public static boolean getunlockheadbandage2() {
		if (getunlockAll() || getunlockAllheadbandage())
			return true;
		return myPref.getBoolean("unlockheadbandage2", false);
	}

	public static void setunlockheadbandage2() {
		myprefEdit.putBoolean("unlockheadbandage2", true).commit();
	}
	public static boolean getunlockheadbandage3() {
		if (getunlockAll() || getunlockAllheadbandage())
			return true;
		return myPref.getBoolean("unlockheadbandage3", false);
	}

	public static void setunlockheadbandage3() {
		myprefEdit.putBoolean("unlockheadbandage3", true).commit();
	}
	public static boolean getunlockheadbandage4() {
		if (getunlockAll() || getunlockAllheadbandage())
			return true;
		return myPref.getBoolean("unlockheadbandage4", false);
	}

	public static void setunlockheadbandage4() {
		myprefEdit.putBoolean("unlockheadbandage4", true).commit();
	}
	public static boolean getunlockheadbandage5() {
		if (getunlockAll() || getunlockAllheadbandage())
			return true;
		return myPref.getBoolean("unlockheadbandage5", false);
	}

	public static void setunlockheadbandage5() {
		myprefEdit.putBoolean("unlockheadbandage5", true).commit();
	}
	public static boolean getunlockheadbandage6() {
		if (getunlockAll() || getunlockAllheadbandage())
			return true;
		return myPref.getBoolean("unlockheadbandage6", false);
	}

	public static void setunlockheadbandage6() {
		myprefEdit.putBoolean("unlockheadbandage6", true).commit();
	}
	/**
	 * The stored key keeps a "set" prefix ("setunlockAllheadbandage"), and the setter must write
	 * that same string.
	 */
	public static boolean getunlockAllheadbandage() {
		return myPref.getBoolean("setunlockAllheadbandage", false);
	}

	/**
	 * Sets each item key before the group flag, so every item key also reads true on its own.
	 */
	public static void setunlockAllheadbandage() {
		setunlockheadbandage1();
		setunlockheadbandage2();
		setunlockheadbandage3();
		setunlockheadbandage4();
		setunlockheadbandage5();
		setunlockheadbandage6();
		myprefEdit.putBoolean("setunlockAllheadbandage", true).commit();
	}
	
	///////// Injections//////////////////////////
	public static boolean getunlockinjection1() {
		if (getunlockAll() || getunlockAllinjection())
			return true;
		return myPref.getBoolean("unlockinjection1", true);
	}

	public static void setunlockinjection1() {
		myprefEdit.putBoolean("unlockinjection1", true).commit();
	}
	public static boolean getunlockinjection2() {
		if (getunlockAll() || getunlockAllinjection())
			return true;
		return myPref.getBoolean("unlockinjection2", false);
	}

	public static void setunlockinjection2() {
		myprefEdit.putBoolean("unlockinjection2", true).commit();
	}
	public static boolean getunlockinjection3() {
		if (getunlockAll() || getunlockAllinjection())
			return true;
		return myPref.getBoolean("unlockinjection3", false);
	}

	public static void setunlockinjection3() {
		myprefEdit.putBoolean("unlockinjection3", true).commit();
	}
	public static boolean getunlockinjection4() {
		if (getunlockAll() || getunlockAllinjection())
			return true;
		return myPref.getBoolean("unlockinjection4", false);
	}

	public static void setunlockinjection4() {
		myprefEdit.putBoolean("unlockinjection4", true).commit();
	}
	public static boolean getunlockinjection5() {
		if (getunlockAll() || getunlockAllinjection())
			return true;
		return myPref.getBoolean("unlockinjection5", false);
	}

	public static void setunlockinjection5() {
		myprefEdit.putBoolean("unlockinjection5", true).commit();
	}
	public static boolean getunlockinjection6() {
		if (getunlockAll() || getunlockAllinjection())
			return true;
		return myPref.getBoolean("unlockinjection6", false);
	}

	public static void setunlockinjection6() {
		myprefEdit.putBoolean("unlockinjection6", true).commit();
	}
	public static boolean getunlockAllinjection() {
		return myPref.getBoolean("setunlockAllinjection", false);
	}

	/**
	 * Follows the same pattern: the six item keys first, then the group flag the injection getters
	 * check.
	 */
	public static void setunlockAllinjection() {
		setunlockinjection1();
		setunlockinjection2();
		setunlockinjection3();
		setunlockinjection4();
		setunlockinjection5();
		setunlockinjection6();
		myprefEdit.putBoolean("setunlockAllinjection", true).commit();
	}
	
	//////////// tablets////////////////////////////
	public static boolean getunlocktablet1() {
		if (getunlockAll() || getunlockAlltablets())
			return true;
		return myPref.getBoolean("unlocktablet1", true);
	}

	public static void setunlocktablet1() {
		myprefEdit.putBoolean("unlocktablet1", true).commit();
	}
	public static boolean getunlocktablet2() {
		if (getunlockAll() || getunlockAlltablets())
			return true;
		return myPref.getBoolean("unlocktablet2", false);
	}

	public static void setunlocktablet2() {
		myprefEdit.putBoolean("unlocktablet2", true).commit();
	}
	public static boolean getunlocktablet3() {
		if (getunlockAll() || getunlockAlltablets())
			return true;
		return myPref.getBoolean("unlocktablet3", false);
	}

	public static void setunlocktablet3() {
		myprefEdit.putBoolean("unlocktablet3", true).commit();
	}
	public static boolean getunlocktablet4() {
		if (getunlockAll() || getunlockAlltablets())
			return true;
		return myPref.getBoolean("unlocktablet4", false);
	}

	public static void setunlocktablet4() {
		myprefEdit.putBoolean("unlocktablet4", true).commit();
	}
	public static boolean getunlocktablet5() {
		if (getunlockAll() || getunlockAlltablets())
			return true;
		return myPref.getBoolean("unlocktablet5", false);
	}

	public static void setunlocktablet5() {
		myprefEdit.putBoolean("unlocktablet5", true).commit();
	}
	public static boolean getunlocktablet6() {
		if (getunlockAll() || getunlockAlltablets())
			return true;
		return myPref.getBoolean("unlocktablet6", false);
	}

	public static void setunlocktablet6() {
		myprefEdit.putBoolean("unlocktablet6", true).commit();
	}
	public static boolean getunlockAlltablets() {
		return myPref.getBoolean("setunlockAlltablets", false);
	}

	/**
	 * Sets the six tablet keys, then the group flag "setunlockAlltablets".
	 */
	public static void setunlockAlltablets() {
		setunlocktablet1();
		setunlocktablet2();
		setunlocktablet3();
		setunlocktablet4();
		setunlocktablet5();
		setunlocktablet6();
		myprefEdit.putBoolean("setunlockAlltablets", true).commit();
	}
	
	//////////Plaster//////////////////////////////////
	public static boolean getunlockplaster1() {
		if (getunlockAll() || getunlockAllplaster())
			return true;
		return myPref.getBoolean("unlockplaster1", true);
	}

	public static void setunlockplaster1() {
		myprefEdit.putBoolean("unlockplaster1", true).commit();
	}
	public static boolean getunlockplaster2() {
		if (getunlockAll() || getunlockAllplaster())
			return true;
		return myPref.getBoolean("unlockplaster2", false);
	}

	public static void setunlockplaster2() {
		myprefEdit.putBoolean("unlockplaster2", true).commit();
	}
	public static boolean getunlockplaster3() {
		if (getunlockAll() || getunlockAllplaster())
			return true;
		return myPref.getBoolean("unlockplaster3", false);
	}

	public static void setunlockplaster3() {
		myprefEdit.putBoolean("unlockplaster3", true).commit();
	}
	public static boolean getunlockplaster4() {
		if (getunlockAll() || getunlockAllplaster())
			return true;
		return myPref.getBoolean("unlockplaster4", false);
	}

	public static void setunlockplaster4() {
		myprefEdit.putBoolean("unlockplaster4", true).commit();
	}
	public static boolean getunlockplaster5() {
		if (getunlockAll() || getunlockAllplaster())
			return true;
		return myPref.getBoolean("unlockplaster5", false);
	}

	public static void setunlockplaster5() {
		myprefEdit.putBoolean("unlockplaster5", true).commit();
	}
	public static boolean getunlockplaster6() {
		if (getunlockAll() || getunlockAllplaster())
			return true;
		return myPref.getBoolean("unlockplaster6", false);
	}

	public static void setunlockplaster6() {
		myprefEdit.putBoolean("unlockplaster6", true).commit();
	}
	public static boolean getunlockAllplaster() {
		return myPref.getBoolean("setunlockAllplaster", false);
	}

	public static void setunlockAllplaster() {
		// Only the group flag is written here; the plaster item keys are left as they are, and the
		// plaster getters still report every item unlocked because they check this flag first.
		myprefEdit.putBoolean("setunlockAllplaster", true).commit();
	}
	// --------------sunnyplasters-------------------------
	public static boolean getunlocksunnyplast1() {
		if (getunlockAll() || getunlockAllsunnyplast())
			return true;
		return myPref.getBoolean("unlocksunnyplast1", true);
	}

	public static void setunlocksunnyplast1() {
		myprefEdit.putBoolean("unlocksunnyplast1", true).commit();
	}
	public static boolean getunlocksunnyplast2() {
		if (getunlockAll() || getunlockAllsunnyplast())
			return true;
		return myPref.getBoolean("unlocksunnyplast2", false);
	}

	public static void setunlocksunnyplast2() {
		myprefEdit.putBoolean("unlocksunnyplast2", true).commit();
	}
	public static boolean getunlocksunnyplast3() {
		if (getunlockAll() || getunlockAllsunnyplast())
			return true;
		return myPref.getBoolean("unlocksunnyplast3", false);
	}

	public static void setunlocksunnyplast3() {
		myprefEdit.putBoolean("unlocksunnyplast3", true).commit();
	}
	public static boolean getunlocksunnyplast4() {
		if (getunlockAll() || getunlockAllsunnyplast())
			return true;
		return myPref.getBoolean("unlocksunnyplast4", false);
	}

	public static void setunlocksunnyplast4() {
		myprefEdit.putBoolean("unlocksunnyplast4", true).commit();
	}
	public static boolean getunlocksunnyplast5() {
		if (getunlockAll() || getunlockAllsunnyplast())
			return true;
		return myPref.getBoolean("unlocksunnyplast5", false);
	}

	public static void setunlocksunnyplast5() {
		myprefEdit.putBoolean("unlocksunnyplast5", true).commit();
	}
	public static boolean getunlocksunnyplast6() {
		if (getunlockAll() || getunlockAllsunnyplast())
			return true;
		return myPref.getBoolean("unlocksunnyplast6", false);
	}

	public static void setunlocksunnyplast6() {
		myprefEdit.putBoolean("unlocksunnyplast6", true).commit();
	}
	public static boolean getunlockAllsunnyplast() {
		return myPref.getBoolean("setunlockAllsunnyplast", false);
	}

	/**
	 * Sets the six keys first, then the group flag.
	 */
	public static void setunlockAllsunnyplast() {
		setunlocksunnyplast1();
		setunlocksunnyplast2();
		setunlocksunnyplast3();
		setunlocksunnyplast4();
		setunlocksunnyplast5();
		setunlocksunnyplast6();
		myprefEdit.putBoolean("setunlockAllsunnyplast", true).commit();
	}
	
	
	public static boolean getobama() {
			// A flag that defaults to true; its setter only stores false, so once cleared it stays
			// false for good.
			return myPref.getBoolean("obama", true);
	}

	public static void setobama() {
		myprefEdit.putBoolean("obama", false).commit();
	}

	// ---------------------- Tools Power ------------------//
	public static String getToolsPower() {
		// The power level is stored as a String, and the default is the text "1", not a number.
		return myPref.getString("ToolPower", "1");
	}

	public static void setToolsPower(String power) {
		myprefEdit.putString("ToolPower", power).commit();
	}

	// ------------------- Patients' Unlock ----------------//
	public static int getPatientsNo() {
		// Defaults to 0 until setPatientsNo stores a count.
		return myPref.getInt("Patients", 0);
	}

	public static void setPatientsNo(int x) {
		myprefEdit.putInt("Patients", x).commit();
	}

	public static boolean getunlockallpatients() {
		// The global unlock wins; otherwise only the "unlockallpatients" key decides.
		if (getunlockAll())
			return true;
		return myPref.getBoolean("unlockallpatients", false);
	}

	/**
	 * Marks patients 3 to 6 and then the group flag. getpatient3 to getpatient8 check only the
	 * global unlock and their own key, not this flag.
	 */
	public static void setunlockallpatients() {
		setpatient3();
		setpatient4();
		setpatient5();
		setpatient6();
		myprefEdit.putBoolean("unlockallpatients", true).commit();
	}

	// ----------------------- All Gifts ------------------//
	public static boolean getunlockallgifts() {
		if (getunlockAll())
			return true;
		return myPref.getBoolean("unlockallgifts", false);
	}

	public static int getboostNo() {
		// Starts at 3 when nothing is stored; setboostNo overwrites the count rather than adding
		// to it.
		return myPref.getInt("boost", 3);
	}

	public static void setboostNo(int x) {
		myprefEdit.putInt("boost", x).commit();
	};

	/**
	 * Writes all twelve gift keys, then "unlockallgifts", which getunlockallgifts reads.
	 */
	public static void setunlockallgifts() {
		setunlockgift1();
		setunlockgift2();
		setunlockgift3();
		setunlockgift4();
		setunlockgift5();
		setunlockgift6();
		setunlockgift7();
		setunlockgift8();
		setunlockgift9();
		setunlockgift10();
		setunlockgift11();
		setunlockgift12();
		myprefEdit.putBoolean("unlockallgifts", true).commit();
	}

	// ----------------Patients------------------//
	public static boolean getpatient3() {
		// Patients 3 to 8 all default to false; each opens only through the global unlock or its
		// own setter.
		if (getunlockAll())
			return true;
		return myPref.getBoolean("patient3", false);
	}

	public static void setpatient3() {
		myprefEdit.putBoolean("patient3", true).commit();
	}

	public static boolean getpatient4() {
		if (getunlockAll())
			return true;
		return myPref.getBoolean("patient4", false);
	}

	public static void setpatient4() {
		myprefEdit.putBoolean("patient4", true).commit();
	}

	public static boolean getpatient5() {
		if (getunlockAll())
			return true;
		return myPref.getBoolean("patient5", false);
	}

	public static void setpatient5() {
		myprefEdit.putBoolean("patient5", true).commit();
	}

	public static boolean getpatient6() {
		if (getunlockAll())
			return true;
		return myPref.getBoolean("patient6", false);
	}

	public static void setpatient6() {
		myprefEdit.putBoolean("patient6", true).commit();
	}

	public static boolean getpatient7() {
		if (getunlockAll())
			return true;
		return myPref.getBoolean("patient7", false);
	}

	public static void setpatient7() {
		myprefEdit.putBoolean("patient7", true).commit();
	}

	public static boolean getpatient8() {
		if (getunlockAll())
			return true;
		return myPref.getBoolean("patient8", false);
	}

	public static void setpatient8() {
		myprefEdit.putBoolean("patient8", true).commit();
	}
	
	//--------------toolbox ---------------------
	public static boolean gettoolbox2() {
		// This getter reads the "unlockallgifts" key, and setunlocktoolbox2 writes
		// "unlocktoolbox2".
		if (getunlockAll())
			return true;
		return myPref.getBoolean("unlockallgifts", false);
	}

	public static void setunlocktoolbox2() {
		myprefEdit.putBoolean("unlocktoolbox2", true).commit();
	}
	public static boolean gettoolbox1() {
		if (getunlockAll())
			return true;
		// Reads the same key that setunlocktoolbox1 writes, and defaults to false.
		return myPref.getBoolean("unlocktoolbox1", false);
	}

	public static void setunlocktoolbox1() {
		myprefEdit.putBoolean("unlocktoolbox1", true).commit();
	}
	
	// ----------------Musical --------------------------//
	public static void setMusic(boolean x) {
		// Updates the in-memory Settings flag before saving it, in the same way as setSounds.
		Settings.MusicEnable = x;
		myprefEdit.putBoolean("Music", x).commit();
	}
	public static boolean getMusic() {
		// Music defaults to on when nothing is stored.
		return myPref.getBoolean("Music", true);
	}

	//------------------File Name---------------------------//
	public static int getFileName()
	{
		// Reads the counter and stores it plus one, so each call returns a new number: 0 on the
		// first call, then 1, 2 and so on. Callers must not call it just to peek, because every
		// call advances the counter.
		int x=myPref.getInt("FileName", 0);
		myprefEdit.putInt("FileName", x+1).commit();
		return x;
	}
	
	//----------------Rating----------//
	public static void setRating() {	
		// The flag is saved only while a mobile or wifi network is connected or connecting;
		// offline, the call does nothing and getRating stays false.
		if (isInternetOn())
		myprefEdit.putBoolean("Rating" ,true).commit();
	}
	
	public static boolean getboostdialog() {
		return myPref.getBoolean("boostdialog", true);
	}
	public static void setboostdialog(boolean check) {
		// Stores the argument as given: the two branches between them cover both values, and the
		// default is true.
		if(check)
		myprefEdit.putBoolean("boostdialog", true).commit();
		else if(!check)
			myprefEdit.putBoolean("boostdialog", false).commit();
	}
	
	public static boolean getsmaatoad() {
		return myPref.getBoolean("smaato", true);
	}
	public static void setsmaatoad(boolean smaato) {
		// Stores the argument as given, like setboostdialog; getsmaatoad defaults to true.
		if(smaato)
		myprefEdit.putBoolean("smaato", true).commit();
		else if(!smaato)
			myprefEdit.putBoolean("smaato", false).commit();
	}
	
	public static boolean getRating()
	{
		// False until setRating succeeds while online.
		return myPref.getBoolean("Rating" ,false);
	}
	
	// ----------------Coins-------------
	public static int getCoins() {
		// The balance lives under the key "Coinss"; getCoins and setCoins must use the same
		// string.
		return myPref.getInt("Coinss", 0);
	}

	public static void setCoins(int x) {
		// Adds to the stored total rather than replacing it: with 10 stored, setCoins(5) saves 15
		// and setCoins(-3) saves 7. The sum uses plain int arithmetic, so it wraps past
		// Integer.MAX_VALUE.
		myprefEdit.putInt("Coinss", getCoins()+x).commit();
	}
	
	// --------------------Gifts-------------------------//
	public static boolean getunlockgift1() {
		if (getunlockAll())
			return true;
		// Gift 1 defaults to unlocked; gifts 2 to 12 default to locked.
		return myPref.getBoolean("unlockgift1", true);
	}

	public static void setunlockgift1() {
		myprefEdit.putBoolean("unlockgift1", true).commit();
	}

	public static boolean getunlockgift2() {
		if (getunlockAll())
			return true;
		return myPref.getBoolean("unlockgift2", false);
	}

	public static void setunlockgift2() {
		myprefEdit.putBoolean("unlockgift2", true).commit();
	}

	public static boolean getunlockgift3() {
		if (getunlockAll())
			return true;
		return myPref.getBoolean("unlockgift3", false);
	}

	public static void setunlockgift3() {
		myprefEdit.putBoolean("unlockgift3", true).commit();
	}

	public static boolean getunlockgift4() {
		if (getunlockAll())
			return true;
		return myPref.getBoolean("unlockgift4", false);
	}

	public static void setunlockgift4() {
		myprefEdit.putBoolean("unlockgift4", true).commit();
	}

	public static boolean getunlockgift5() {
		if (getunlockAll())
			return true;
		return myPref.getBoolean("unlockgift5", false);
	}

	public static void setunlockgift5() {
		myprefEdit.putBoolean("unlockgift5", true).commit();
	}

	public static boolean getunlockgift6() {
		if (getunlockAll())
			return true;
		return myPref.getBoolean("unlockgift6", false);
	}

	public static void setunlockgift6() {
		myprefEdit.putBoolean("unlockgift6", true).commit();
	}

	public static boolean getunlockgift7() {
		if (getunlockAll())
			return true;
		return myPref.getBoolean("unlockgift7", false);
	}

	public static void setunlockgift7() {
		myprefEdit.putBoolean("unlockgift7", true).commit();
	}

	public static boolean getunlockgift8() {
		if (getunlockAll())
			return true;
		return myPref.getBoolean("unlockgift8", false);
	}

	public static void setunlockgift8() {
		myprefEdit.putBoolean("unlockgift8", true).commit();
	}

	public static boolean getunlockgift9() {
		if (getunlockAll())
			return true;
		return myPref.getBoolean("unlockgift9", false);
	}

	public static void setunlockgift9() {
		myprefEdit.putBoolean("unlockgift9", true).commit();
	}

	public static boolean getunlockgift10() {
		if (getunlockAll())
			return true;
		return myPref.getBoolean("unlockgift10", false);
	}

	public static void setunlockgift10() {
		myprefEdit.putBoolean("unlockgift10", true).commit();
	}

	public static boolean getunlockgift11() {
		if (getunlockAll())
			return true;
		return myPref.getBoolean("unlockgift11", false);
	}

	public static void setunlockgift11() {
		myprefEdit.putBoolean("unlockgift11", true).commit();
	}

	public static boolean getunlockgift12() {
		if (getunlockAll())
			return true;
		return myPref.getBoolean("unlockgift12", false);
	}

	public static void setunlockgift12() {
		myprefEdit.putBoolean("unlockgift12", true).commit();
	}
	
	public static void setFB()
	{
		// Only sets the flag to true; getFB defaults to false until then.
		myprefEdit.putBoolean("FB", true).commit();
	} 
	public static boolean getFB()
	{
		return myPref.getBoolean("FB", false);
	} 
	
	//--------------------------Chartboost---------------------------
    public static boolean ShowChartboost(){
    	 // Reads the counter, then increments it, so the result alternates. The counter starts at
    	 // 1, so the first call sees 1 and returns false, the second sees 2 and returns true, and
    	 // so on.
    	 int x = getChartboost();
    	 setChartboost();
         return (x % 2 == 0);
    }
	private static int getChartboost() {
		// The key is spelled "Charboost", and the reader and writer share it.
		return myPref.getInt("Charboost",1);
	}
	private static void setChartboost() {
		// Reads the current value again before writing, so it must run on the same thread as the
		// read in ShowChartboost to stay in step.
		myprefEdit.putInt("Charboost", getChartboost()+1).commit();
	}
	
	
	public static String getDate()
	{
		// An empty string means no date has been stored yet.
		return myPref.getString("Date","");
	}
	public static void setDate(String x)
	{
		// Unlike the other setters, the put and the commit are two statements on the shared
		// editor; the commit still saves the value at once.
		myprefEdit.putString("Date",x);
		myprefEdit.commit();
	}
	
	// Shortcut
	
	public static void setShortcut() {
		// Stores a one-way flag under "isshortcutCreated"; this class has no getter for it.
		myprefEdit.putBoolean("isshortcutCreated", true).commit();		
	}
	
	////////////////  three ToolBoxes//////////////////////////////////////////
	public static boolean getunlockToolbox2()
	{
		// The three-toolbox keys have a capital T ("unlockToolbox2"), so they are separate from
		// the "unlocktoolbox" keys above.
		if(getunlockAll())
			return true;
		return myPref.getBoolean("unlockToolbox2", false);
	}
	
	public static void setunlockToolbox2() {
		myprefEdit.putBoolean("unlockToolbox2", true).commit();
	}
	public static boolean getunlockToolbox3()
	{
		if(getunlockAll())
			return true;
		return myPref.getBoolean("unlockToolbox3", false);
	}
	
	public static void setunlockToolbox3() {
		myprefEdit.putBoolean("unlockToolbox3", true).commit();
	}
	
	public static boolean getunlockAll()
	{
		// The master switch that almost every unlock getter checks first; once true, those getters
		// return true whatever their own keys hold.
		return myPref.getBoolean("setunlockAll", false);
	}
	
	public static void setunlockAll() {
		// Writes only the master flag; the item and group keys stay as they were, and the getters
		// still report them unlocked through this flag.
		myprefEdit.putBoolean("setunlockAll", true).commit();
	}
	
	 /**
	  * Checks the mobile and wifi network types through the platform ConnectivityManager. Any
	  * exception thrown while querying them yields false.
	  */
	 private static boolean isInternetOn(){
			// Starts as false, so the catch below returns false if the service lookup or a state
			// read throws.
			boolean connected = false;
			try{
				ConnectivityManager connec = (ConnectivityManager) myCxt
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				// Being connected or connecting on either type counts as online. A type the device
				// lacks has no info.
				NetworkInfo mobile = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE),
						wifi = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				if ( mobile != null && (mobile.getState() ==NetworkInfo.State.CONNECTED||
				mobile.getState() ==NetworkInfo.State.CONNECTING)||
				wifi != null && (wifi.getState() ==NetworkInfo.State.CONNECTING||
				wifi.getState() ==NetworkInfo.State.CONNECTED) ) {
			
					 connected = true;
				
				}
		        else if (mobile.getState() ==NetworkInfo.State.DISCONNECTED||
				wifi.getState() ==NetworkInfo.State.DISCONNECTED  ) {

					   connected = false;
			
				}
				// If the first test fails and the second finds neither type disconnected,
				// connected keeps its starting value of false.
				return connected;
			}
			catch(Exception x)
			{
				return connected;
			}
		
		}
}
