/*
 * Downloads two XML app lists and fills the static MainActivity.apps and MainActivity.moreApps
 * lists with AppInfo entries. loadApps checks the network and, if one is available, starts
 * LoadAppsTask, which calls parseApps and then parseMoreApps with the context stored here. Both
 * parsers walk the document with a pull parser, building one AppInfo per app element from its
 * iconurl, appname, packagename and id children. Icons go through downloadBitmap, which reuses a
 * file in the cache directory before fetching. All parser state lives in fields shared by both
 * methods, so the two parses must run one after the other, as the task runs them.
 */
package com.elrotor.pencil.sketch.photoeffects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public final class AppListLoader 
{
    /**
     * Set by loadApps and read by LoadAppsTask, so it must be set before the task starts.
     */
    Context context;
    private XmlPullParser parser;
    private AppInfo currentApp;
    /**
     * Tag names are compared case-insensitively; currentTag holds the name of the last start tag,
     * or the last end tag that had a name.
     */
    private String rootTag, itemTag, iconTag, nameTag, packageTag, idTag, currentTag;
    /**
     * Set when the root end tag is reached, which stops the loop before END_DOCUMENT.
     */
    private boolean finished = false;
    private InputStreamReader reader;
    private FileCache cache;
    /**
     * Holds the last bitmap decoded by downloadBitmap.
     */
    private Bitmap bitmap;
    private XmlPullParserFactory factory;
    private URL url;
    private URLConnection connection;
    private int eventType;
    private Boolean networkAvailable = false;

    public AppListLoader()
    {

    }

    public void loadApps(Context contextTemp)
    {   
        // Stored so the background task can pass it on to both parse methods.
        context = contextTemp;
        networkAvailable = AppUtils.isNetworkAvailable(contextTemp);
        // Without a network nothing is started, and both static lists keep whatever they held
        // before.
        if(networkAvailable)
        {
            LoadAppsTask loadAppsTask = new LoadAppsTask(this);
            // doInBackground ignores the argument; the parsing itself runs on the task's
            // background thread.
            loadAppsTask.execute("");
        }
    }

    /**
     * Fetches the list at listUrl and rebuilds MainActivity.apps from it. A root apps element
     * replaces the list with an empty one; each app element starts a new AppInfo, which is added
     * when its end tag arrives. Any exception outside the per-tag handler, from the connection,
     * the parser setup or reading, is logged and ends the parse, leaving whatever entries were
     * added so far.
     */
    public void parseApps(final Context context, String listUrl)
    {
        try
        {
            // Reset on every call so that a second parse on the same loader does not stop at once.
            finished = false;
            rootTag = "apps";
            itemTag = "app";
            iconTag = "iconurl";
            nameTag = "appname";
            packageTag = "packagename";
            idTag = "id";
            Log.i("Parsing:", "Connecting to website");
            factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            parser = factory.newPullParser();
            // Must be created before any icon tag, because downloadBitmap reads it.
            cache = new FileCache(context);
            url = new URL(listUrl);
            connection = url.openConnection();
            connection.setUseCaches(false);
            // The timeout is in milliseconds, so the connection attempt is given 30 seconds.
            connection.setConnectTimeout(30000);
            reader = new InputStreamReader(connection.getInputStream());
            parser.setInput(reader);
            Log.i("Parsing:", "start parsing");
            eventType = parser.getEventType();

            // The loop ends at END_DOCUMENT or once the root end tag sets finished, so any content
            // after the closing apps tag is never read.
            while (eventType != XmlPullParser.END_DOCUMENT && !finished)
            {
                switch (eventType)
                {
                    case XmlPullParser.START_DOCUMENT:
                        //do nothing
                        break;

                    // For the iconurl, appname, packagename and id tags, nextText reads the
                    // element's text and leaves the parser on that element's end tag. The END_TAG
                    // branch therefore never sees those children; it sees only app and apps.
                    case XmlPullParser.START_TAG:
                        try
                        {
                            currentTag = parser.getName();

                            // A second apps element would replace the list and drop the entries
                            // collected so far.
                            if (currentTag.equalsIgnoreCase(rootTag))
                            {
                                // create a new instance of array list
                                MainActivity.apps = new ArrayList<AppInfo>();
                            }
                            else if (currentTag.equalsIgnoreCase(itemTag))
                            {
                                // An entry is started for each app element; children that arrive
                                // before any app element find currentApp null.
                                currentApp = new AppInfo();
                            }
                            else if (currentTag.equalsIgnoreCase(iconTag))
                            {
                                // downloadBitmap throws on any failure, which sends control to the
                                // catch below and the default icon.
                                currentApp.setImage(downloadBitmap(parser.nextText()));
                            }
                            else if (currentTag.equalsIgnoreCase(nameTag))
                            {
                                currentApp.setAppName(parser.nextText());
                            }
                            else if (currentTag.equalsIgnoreCase(packageTag))
                            {
                                currentApp.setAppUrl("market://details?id=" + parser.nextText());
                            }
                            else if (currentTag.equalsIgnoreCase(idTag))
                            {
                                // A non-numeric id throws NumberFormatException and falls back to
                                // id 1 below.
                                currentApp.setId(Integer.parseInt(parser.nextText()));
                            }
                        }
                        catch(Exception e)
                        {
                            // fall back to default values for the tag that failed
                            if (currentTag.equalsIgnoreCase(rootTag))
                            {
                                MainActivity.apps = new ArrayList<AppInfo>();
                            }
                            else if (currentTag.equalsIgnoreCase(itemTag))
                            {
                                // If a child tag fails while currentApp is null, the fallback
                                // itself throws; the outer catch logs that and ends the parse.
                                currentApp = new AppInfo();
                            }
                            else if (currentTag.equalsIgnoreCase(iconTag))
                            {
                                // The fallback icon is this app's own appicon drawable.
                                currentApp.setImage(BitmapFactory.decodeResource(context.getResources(), R.drawable.appicon));
                            }
                            else if (currentTag.equalsIgnoreCase(nameTag))
                            {
                                // The fallback name is this app's own name, and the fallback link
                                // below points to this app's own store page.
                                currentApp.setAppName(context.getResources().getString(R.string.app_name));
                            }
                            else if (currentTag.equalsIgnoreCase(packageTag))
                            {
                                currentApp.setAppUrl("market://details?id=" + context.getPackageName());                               
                            }
                            else if (currentTag.equalsIgnoreCase(idTag))
                            {
                                currentApp.setId(1);
                            }
                            // String.valueOf turns a null message into the text "null" instead of
                            // throwing.
                            Log.e("Exception in parsing data", String.valueOf(e.getMessage()));
                        }
                        break;

                    case XmlPullParser.TEXT:
                        //do nothing
                        break;

                    case XmlPullParser.END_TAG:
                        // The null check keeps the previous currentTag when the parser reports no
                        // name.
                        if (parser.getName() != null)
                        {
                            currentTag = parser.getName();
                        }

                        // Only an app end tag commits the entry; clearing currentApp afterwards
                        // means later stray child tags cannot alter an entry already added.
                        if (currentTag.equalsIgnoreCase(itemTag))
                        {
                            // add app object to list
                            MainActivity.apps.add(currentApp);
                            currentApp = null;
                        }
                        else if (currentTag.equalsIgnoreCase(rootTag))
                        {
                            // Stops the loop at its next check, before END_DOCUMENT.
                            finished = true;
                        }
                        break;
                    default:
                        break;
                }
                // Advances to the next event; a malformed document throws here and ends the parse
                // through the outer catch.
                eventType = parser.next();
            }
            reader.close();
        }
        catch (Exception e)
        {
            Log.i("Parsing:", "exception in parsing");
            Log.e("in XMLDataParse", String.valueOf(e.getMessage()));
        }
    }

    /**
     * Runs the same walk as parseApps but builds MainActivity.moreApps, the list that
     * AppListAdapter shows. It reuses the same parser, tag and cache fields, so it must not run at
     * the same time as parseApps.
     */
    public void parseMoreApps(final Context context, String listUrl)
    {
        try
        {
            finished = false;
            rootTag = "apps";
            itemTag = "app";
            iconTag = "iconurl";
            nameTag = "appname";
            packageTag = "packagename";
            idTag = "id";
            Log.i("Parsing:", "Connecting to website");
            factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            parser = factory.newPullParser();
            cache = new FileCache(context);
            url = new URL(listUrl);
            connection = url.openConnection();
            connection.setUseCaches(false);
            connection.setConnectTimeout(30000);
            reader = new InputStreamReader(connection.getInputStream());
            parser.setInput(reader);
            Log.i("Parsing:", "start parsing");
            eventType = parser.getEventType();

            // Same stop rule as parseApps: END_DOCUMENT or the closing apps tag.
            while (eventType != XmlPullParser.END_DOCUMENT && !finished)
            {
                switch (eventType)
                {
                    case XmlPullParser.START_DOCUMENT:
                        //do nothing
                        break;

                    case XmlPullParser.START_TAG:
                        try
                        {
                            currentTag = parser.getName();

                            // An apps element here resets moreApps, not apps.
                            if (currentTag.equalsIgnoreCase(rootTag))
                            {
                                // create a new instance of array list
                                MainActivity.moreApps = new ArrayList<AppInfo>();
                            }
                            else if (currentTag.equalsIgnoreCase(itemTag))
                            {
                                currentApp = new AppInfo();
                            }
                            else if (currentTag.equalsIgnoreCase(iconTag))
                            {
                                currentApp.setImage(downloadBitmap(parser.nextText()));
                            }
                            else if (currentTag.equalsIgnoreCase(nameTag))
                            {
                                currentApp.setAppName(parser.nextText());
                            }
                            else if (currentTag.equalsIgnoreCase(packageTag))
                            {
                                currentApp.setAppUrl("market://details?id=" + parser.nextText());
                            }
                            else if (currentTag.equalsIgnoreCase(idTag))
                            {
                                // A non-numeric id falls back to 1 in the catch below.
                                currentApp.setId(Integer.parseInt(parser.nextText()));
                            }
                        }
                        catch(Exception e)
                        {
                            // fall back to default values for the tag that failed
                            if (currentTag.equalsIgnoreCase(rootTag))
                            {
                                MainActivity.moreApps = new ArrayList<AppInfo>();
                            }
                            else if (currentTag.equalsIgnoreCase(itemTag))
                            {
                                currentApp = new AppInfo();
                            }
                            else if (currentTag.equalsIgnoreCase(iconTag))
                            {
                                currentApp.setImage(BitmapFactory.decodeResource(context.getResources(), R.drawable.appicon));
                            }
                            else if (currentTag.equalsIgnoreCase(nameTag))
                            {
                                currentApp.setAppName(context.getResources().getString(R.string.app_name));
                            }
                            else if (currentTag.equalsIgnoreCase(packageTag))
                            {
                                currentApp.setAppUrl("market://details?id=" + context.getPackageName());                               
                            }
                            else if (currentTag.equalsIgnoreCase(idTag))
                            {
                                currentApp.setId(1);
                            }
                            Log.e("Exception in parsing data", String.valueOf(e.getMessage()));
                        }
                        break;

                    case XmlPullParser.TEXT:
                        //do nothing
                        break;

                    case XmlPullParser.END_TAG:
                        if (parser.getName() != null)
                        {
                            currentTag = parser.getName();
                        }

                        // Entries are committed to moreApps when each app element closes.
                        if (currentTag.equalsIgnoreCase(itemTag))
                        {
                            // add app object to list
                            MainActivity.moreApps.add(currentApp);
                            currentApp = null;
                        }
                        else if (currentTag.equalsIgnoreCase(rootTag))
                        {
                            finished = true;
                        }
                        break;
                    default:
                        break;
                }
                eventType = parser.next();
            }
            reader.close();
        }
        catch (Exception e)
        {
            Log.i("Parsing:", "exception in parsing");
            Log.e("in XMLDataParse", String.valueOf(e.getMessage()));
        }
    }

    /**
     * Returns the icon for imageUrl. It first decodes the cache file that FileCache names from the
     * URL's hash; if that fails, it downloads the bytes into that file and decodes them. Any
     * failure is rethrown as a RuntimeException so that the caller's tag handler falls back to the
     * default icon. The cache field must already be set, which both parse methods do before
     * parsing.
     */
    private Bitmap downloadBitmap(String imageUrl)
    {
        try
        {
            File imageFile = cache.getFile(imageUrl);
            // decodeFile returns null when the file is missing or is not an image, and a null
            // result triggers the download.
            bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());

            if(bitmap != null)
            {
                return bitmap;
            }
            else
            {
                HttpURLConnection conn = (HttpURLConnection) new URL(imageUrl).openConnection();
                InputStream is = conn.getInputStream();
                OutputStream os = new FileOutputStream(imageFile);
                // The download is written to the cache file, so a later call with the same URL
                // decodes that file and skips the network.
                AppUtils.CopyStream(is, os);
                os.close();
                is.close();
                conn.disconnect();
                // If the downloaded bytes are not an image, this returns null and the entry keeps
                // a null icon.
                bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
                return bitmap;
            }
        }
        catch (Exception e)
        {
            // The caller's catch then sets the default icon.
            throw new RuntimeException(e);
        }
    }
}
