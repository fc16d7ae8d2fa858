/*
 * Holds the game's shared settings and state as static fields that activities read and write
 * directly, without any instance. Nothing here is stored, so every value returns to these initial
 * values when the process starts.
 */
package com.melvomex.doctor.celebrity;

import org.andengine.entity.sprite.Sprite;

public class Settings {
	
	/**
	 * Defaults to 540×960; SceneSelectionActivity.onCreateEngineOptions replaces both with the
	 * screen's pixel size.
	 */
	public static int 		CameraWidth =540, CameraHeight=960;
		public static String ItemName="My Patient";
		public static String AppName="Celebrity Care Hospital";
		/**
		 * Checked before each sound and music call in SceneSelectionActivity, so a change applies
		 * to the next play, pause or resume.
		 */
		public static boolean SoundsEnable=true;  
		public static boolean MusicEnable=true;	
		static boolean FirstTime = true;
		static boolean CommingFromPlay=false;
		static boolean hasdialogue = false;
		static String  PatientNumber="3";
		static String  backgroundNumber="1";
		static int patients_treated=0;
		 static int bgno = 1;
		 static boolean has_gift=false; 
		 static boolean p0locked=true;
		 static boolean p1locked=true;
		 static boolean p2locked=true;
		 static boolean p3locked=true;
		 static boolean p4locked=false;
		 static boolean p5locked=false;
		 static int no_ofteeth=4;
		 static int ad=1;
		 static int showairpush=0; 
		 static int nextcattap=0;
		 static String toolpower = "1";
		 static int treated_teeth=0;
		 public static int adtype = 0;
			public static int adtype2 = 0;
			static int RatingValue=50;
			static int logomove=3;
			static boolean nextcat=false;
			static int nexttap=0;
			static int backtap=3; 
			public static boolean patientselected=false;
			static int nextpatienttap=0;
			static int backpatienttap=2;
			static int jumpnno=0;
			static int jumpbno=2; 
			static boolean has_fever = false;
			static boolean has_sorethroat =false; 
			static boolean has_scratch =false; 
			static boolean has_redeyes =false; 
			static boolean has_runnynose =false;
			static boolean has_pimple =false;
			static boolean has_shivering =false; 
			static boolean has_bruise =false;
			static boolean has_headswelling =false;
			static boolean has_swelling =false;
			static boolean has_cut =false;
			
			static  int totaltaskno=8; 
			static  int currentselectedbtn=0;
			public static String FaceBookID = "YOUR_FACEBOOK_APP_ID";
			public static String MobiClixID = "YOUR_MOBICLIX_APP_ID";	
			/**
			 * Passed to the analytics session start in SceneSelectionActivity.onStart.
			 */
			public static String FlurryID = "YOUR_FLURRY_API_KEY";
			public static boolean pFirstTime = true;
			protected static boolean testingEnable = false;

	Sprite scratch;
}
