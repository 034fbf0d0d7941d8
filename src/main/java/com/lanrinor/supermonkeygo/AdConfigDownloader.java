/*
 * Fetches an ad configuration as JSON over HTTP, caches it in the default shared preferences, and
 * saves one randomly chosen image ad and one text ad there, together with several display flags.
 * loadAdvert calls fetchAdJson, which POSTs the package name and stores the reply under
 * "adv_json". If the request fails, it parses the cached copy instead. parseAdJson picks the
 * entries and, when image ads are on, calls downloadImage to save the chosen image under external
 * storage. All of this is blocking network and file I/O, so it runs from BackgroundPrepareTask's
 * worker thread. fileNameFromUrl gives the same name to both the saved file and the "adv_image"
 * preference, which keeps the two in step.
 */
package com.lanrinor.supermonkeygo;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdConfigDownloader
{
	/**
	 * Reassigned on every downloadImage call, so it holds the folder of the most recent download.
	 */
	private File adFolder;
	private Context context;
	private String enabledFlag="1";
    private String statusText="";
    										
    public AdConfigDownloader(Context context)
    {
    	this.context=context;
    }
    

	/**
	 * Saves the image at imagePath as <external storage
	 * root>/<folderName>/<fileNameFromUrl(imagePath)> and overwrites any file with that name. The
	 * storage-state checks only log and never stop the download. Every failure is logged and
	 * swallowed, so the caller gets no sign of success or failure.
	 */
	private void downloadImage(String imagePath, String folderName)
    {
		String tag = "AdDownloader";
		
		String filename = fileNameFromUrl(imagePath);

		// For example, folderName "adimages" gives "<external storage root>/adimages/".
		String PATH = Environment.getExternalStorageDirectory().getPath()+"/"+folderName+"/";
		
		
		adFolder = new File(PATH);
		
		
		// have the object build the directory structure, if needed.
		{
			String state = Environment.getExternalStorageState();

			if (Environment.MEDIA_MOUNTED.equals(state)) {
			    // We can read and write the media
				Log.e(tag,"Environment.MEDIA_MOUNTED");
			} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			    // We can only read the media
				Log.e(tag,"Environment.MEDIA_MOUNTED_READ_ONLY");
			} else {
			   
				Log.e(tag,"Something else is wrong");
			}
			
			
			// A failed mkdirs only logs here; the FileOutputStream below then fails and the catch
			// logs "failed to save".
			if (adFolder.exists() == false) {
				if(adFolder.mkdirs()== false){
					Log.e(tag,"***Problem creating Image folder " + PATH);
				}
				else{
					Log.e(tag,"folder created!");
				}
			}
			else{
				Log.e(tag,"folder exists!");
			}
		}
	
		File outputFile = new File( adFolder, filename);
		
		try {
	        /* Open a connection to that URL. */
		    URL url = new URL(imagePath);
		    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
	        
	        try {
	            /*
	             * Define InputStreams to read from the URLConnection.
	             */
	        	try (InputStream in = new BufferedInputStream(urlConnection.getInputStream());
	        			FileOutputStream fos = new FileOutputStream(outputFile)) {
	            /*
	             * Read bytes to the Buffer until there is nothing more to read(-1).
	             */
	            int read = -1;
	            // Copies in 1 KB chunks until read returns -1 at the end of the stream.
	            byte[] buffer = new byte[1024];
	            try {
	            	while((read = in.read(buffer)) != -1) fos.write(buffer, 0, read);
	            } catch (IOException e) {
	            	// A part-written file would pass for the image ad the prefs name.
	            	outputFile.delete();
	            	// Rethrowing passes the failure to the catch below, which logs it after the
	            	// streams have been closed.
	            	throw e;
	            }
	        	}
	            
	        	} catch (Exception e) {
	        		
	        		Log.v(tag, "failed to save");
	        		// Appending "" makes a null exception message print as the text "null".
	        		Log.v(tag, e.getMessage()+"");
	        		
	        	 }
	        	 finally {
					// Runs after try-with-resources has closed both streams, whether the copy
					// worked or not.
					urlConnection.disconnect();
				}	
	        
		} 
		catch (Exception e) {
			// Reached when the URL is malformed or the connection cannot be opened.
			Log.v(tag, "HttpURLConnection Exception");
		}
    }
	
	/**
	 * POSTs the body "app_name=<URL-encoded package name>" and reads the whole reply into result,
	 * which stays null on any exception. A non-null result is cached and parsed. Otherwise a
	 * previously cached reply, if there is one, is parsed. With neither, nothing changes. An empty
	 * reply still counts as a result: "" is cached, and parseAdJson then only logs a
	 * JSONException.
	 */
	private void fetchAdJson(String url) {
		InputStream is = null;
		String line = "";
		String result =null;
			HttpURLConnection con = null;
			try{
				
				URL jsonUrl = new URL(url);
				con = (HttpURLConnection) jsonUrl.openConnection();
				con.setDoInput(true);
				con.setDoOutput(true);
				con.setRequestMethod("POST");
				con.setUseCaches(false);
				con.setRequestProperty("Content-Type",     "application/json; charset=UTF-8");
				con.setRequestProperty("Accept","application/json");
				con.connect();
				
				DataOutputStream out = new DataOutputStream(con.getOutputStream());
				// URLEncoder leaves letters, digits and '.' unchanged, so package
				// "com.lanrinor.supermonkeygo" gives "app_name=com.lanrinor.supermonkeygo".
				String content= URLEncoder.encode("app_name", "UTF-8") + "=" + URLEncoder.encode(context.getPackageName(), "UTF-8");
				
				out.write(content.getBytes());
				out.flush();
				out.close();
				
				is=con.getInputStream();
				BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 8);
	            StringBuilder builder = new StringBuilder();
	            
	            while((line = reader.readLine()) != null) {
	                // Each line gets "\n" added back, so the result always ends with a newline,
	                // which the JSON parser ignores.
	                builder.append(line + "\n");
	            }     
	            
	            result = builder.toString();
			}
		catch(Exception e)
			{
			    e.printStackTrace();
			}
			finally{
				// Closing in finally releases the stream and the connection on both the success
				// and the failure path.
				if(is!= null)
					try {is.close(); } catch (Exception e) {}
				if(con != null)
					con.disconnect();
			}
		
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
			// The default marks that nothing has been cached yet.
			String old_json = prefs.getString("adv_json", "");
			if(result!=null)
			{
				SharedPreferences.Editor editor = prefs.edit();
				editor.putString("adv_json", result);
				// commit writes synchronously, so the new reply is stored before parsing begins.
				editor.commit();
				
				
				parseAdJson(result);
			}
			else if(!old_json.equalsIgnoreCase(""))
			{
				parseAdJson(old_json);
			}
	}
	
	/**
	 * Requires the keys banner, text, showtextad, showimagead, marketpub, showfullad and
	 * admobidlist. A missing key throws a JSONException, which is logged and skips everything
	 * after it, but preferences already committed stay. The image-ad preferences are committed
	 * before the text-ad block runs.
	 */
	private void parseAdJson(String result)
	{
		JSONObject json;
		try 
        {
             json = new JSONObject(result);
             JSONArray ads = json.getJSONArray("banner");
             Random r = new Random();             
             // Math.max keeps nextInt's bound positive. With 0 banners, nextInt(1) returns 0 and
             // the loop never runs, so no image is chosen. With 3 banners, randAd is 0, 1 or 2.
             int randAd = r.nextInt(Math.max(ads.length(), 1));
             String textadenabled = json.getString("showtextad");
             String imageadenabled = json.getString("showimagead");
             String marketpub = json.getString("marketpub");
             String showfullad = json.getString("showfullad");
             String admobidlist = json.getString("admobidlist");
             for(int i=0;i<ads.length();i++)
             {
            	 JSONObject ad = ads.getJSONObject(i);
            	 // Only the entry at randAd is used, and only when showimagead equals "1" ignoring
            	 // case. The preferences are committed before the download starts.
            	 if(i==randAd && imageadenabled.equalsIgnoreCase("1"))
            	 {
            		 SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        			 SharedPreferences.Editor editor = prefs.edit();
        			 // Stores only the file name, which matches the name downloadImage saves under
        			 // in "adimages".
        			 editor.putString("adv_image", fileNameFromUrl(ad.getString("image")));
        			 editor.putString("adv_marketid", ad.getString("marketid"));
        			 editor.commit();
            		 downloadImage(ad.getString("image"), "adimages");
            	 }
             }
             
             // process text ads
             JSONArray textads = json.getJSONArray("text");
             Random trand = new Random(); 
             // With an empty "text" array, index 0 is requested and getJSONObject throws, so none
             // of the text-ad values or flags below are written.
             JSONObject textad = textads.getJSONObject(trand.nextInt(Math.max(textads.length(), 1)));
             
             SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
			 SharedPreferences.Editor editor = prefs.edit();
			 editor.putString("adv_txt", textad.getString("title"));
			 editor.putString("adv_txt_marketid", textad.getString("marketid"));
			 editor.putString("adv_txt_desc", textad.getString("desc"));
			 // The flags are stored as the raw strings from the JSON, not converted.
			 editor.putString("adv_txt_showfullad", showfullad);
			 editor.putString("adv_txt_showtextad",textadenabled);
			 editor.putString("adv_txt_showimagead",imageadenabled);
			 editor.putString("adv_txt_pubid", marketpub);
			 editor.putString("adv_txt_admobidlist", admobidlist);
			 editor.commit();
        } catch (JSONException e) 
        {
              e.printStackTrace();	               
        }
	}
   
 	public String fileNameFromUrl(String urlString) {
 		if (urlString == null) {
 			return null;
 		}
	    try {
	    	// drop the query part, then keep what follows the last slash
	    	int queryStart = urlString.lastIndexOf("?");
	    	if (queryStart >= 0) {
	    		urlString = urlString.substring(0, queryStart);
	    	}
	    	int lastSlash = urlString.lastIndexOf('/');
	    	if (lastSlash >= 0) {
	    		urlString = urlString.substring(lastSlash + 1);
	    	}
		    return urlString;
	    } catch (Exception ex) {
	        return null;
	    }
	}
 	
 	/**
 	 * Entry point for the whole fetch, cache, parse and download chain. It blocks until everything
 	 * is done. The package name travels both in the id query parameter and in the POST body.
 	 */
 	public void loadAdvert()
 	{
 		fetchAdJson("http://ads.example/android/json.php?id="+ context.getPackageName()); 
 	}
}
