/*
 * Loads a tree of links from a delimited text file and shows it as a browsable tree, either inside
 * the applet or in a separate frame. init runs the steps in a fixed order: read parameters and
 * base URLs, measure the tree font, build the panel, read colours and margins, and read the data
 * file into iv. It then registers and loads images (setUpImgHTable, then getNewImages), builds the
 * root node, computes layout offsets, opens the active node and lays out the tree. The public
 * methods let a page script find nodes by scanning treeNodeVector in order, read or change a
 * node's name, URL, position or parent, and add or delete nodes. Each method ending in R calls its
 * plain counterpart and re-runs layout through repaintTree only on success. The opened node is the
 * first node in treeNodeVector whose state is 1.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.TextField;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UTFDataFormatException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class ETree extends Applet {

   /**
    * Canvas the edit methods tell which node changed, through lastOpenTreeNode or
    * lastClosedTreeNode; repaintTree calls its repaint.
    */
   TreeCanvas treeCanvas;
   Thread thread;
   MediaTracker mt;

   /**
    * Flat list of every TreeNode, searched in order by every lookup method; it is also handed to
    * TreeScroller. A deleted node must leave both this list and its parent's childVector.
    */
   Vector treeNodeVector = new Vector();
   Enumeration e = treeNodeVector.elements();
   TreeNode treeNode, rootTreeNode;
   TreeScroller Mypanel;

   TextField programLine;
   /**
    * iv receives each record line of the data file in file order; setUpRoot and setUpImgHTable
    * read it after getURL fills it.
    */
   Vector    dv = new Vector(500);
   Vector    iv = new Vector(500);
   /**
    * fm measures the tree font f; fmm ends up as the metrics of the tallest font named in any
    * record, and init uses it for vertical offsets.
    */
   FontMetrics fm, fmm;
   boolean once = false;
   /**
    * target starts as "_top", but init replaces it with the target parameter or "_blank", so the
    * initial value never survives init.
    */
   String  rootName = "", rootURL = "", target = "_top";
   Font    f;

   Color   bgcolor  = Color.white;
   Color   fgcolor  = Color.black;
   Color   grcolor  = Color.black;
   Color   bdcolor  = Color.black;
   Color   selbgcolor  = Color.blue;
   Color   selfgcolor  = Color.white;
   Color   mouseovercolor  = Color.red;

   int     verticalincrement = 1;
   int     horizontalincrement = 1;
   /**
    * Xpos and Ypos are the layout start computed in init; repaintTree reuses them so every
    * relayout starts at the same place.
    */
   int     leftmargin = 5, topmargin = 5, Xpos, Ypos, vspace = 2, disheight, displacement;
   int     rightmargin = 15, bottommargin = 15;
   boolean displayRoot = true;
   /**
    * ID of the node to open at start; the value "root" is handled separately in init.
    */
   String  activeNode = "root";

   int     gc = 10;
   String  openNodeImg = "openNode.gif";
   String  closeNodeImg = "closeNode.gif";
   String  leafNodeImg = "leafNode.gif";

   /**
    * Root-only image names, font, metrics and target; init copies the node defaults into them and
    * setUpRoot may then override them from the root record.
    */
   String  openRootImg, closeRootImg, leafRootImg;
   String  RootTarget;
   Font    RootFont;
   FontMetrics RootFontM;

   URL imageURL;

   /**
    * Maps an image name to the String "null" while it is not loaded, and to its Image once
    * getNewImages has fetched it; the instanceof String test is what marks a name as still to
    * load.
    */
   Hashtable ImgHashTable  = new Hashtable();

   /**
    * Largest width and height over all loaded images, set by getNewImages, with a 16 by 16
    * fallback.
    */
   int maxHeight_pic;
   int maxWidth_pic;

   boolean displayFrame = false;
   String FrameCaption = "ETree Applet";
   int FrameWidth = 250, FrameHeight = 350;

   boolean displayBorder = true, imginhpar = true;

   /**
    * Each character is a separate separator for StringTokenizer, and a line counts as a record
    * only if it holds at least one of them.
    */
   String delimeters = ";";

   /**
    * baseURL is the directory of the page holding the applet; docURL is the base for relative node
    * links and defaults to baseURL.
    */
   URL
   docURL,
   baseURL;

   /**
    * Only the exact value "utf8" switches getURL to readUTF; any other value, including this
    * default, makes it read plain lines.
    */
   String charset = "acsii";

/*----------------------------------------------------------------------------*/
/*------------------------------init------------------------------------------*/

public void init() {
    super.init();

   showStatus("Initialize ETree applet");
   showStatus("Getting the parameters of the applet");
/*------------------------starting parameters----------------------------------*/
   String PText;
   // Numeric parameters go through Integer.parseInt, so a non-numeric value throws
   // NumberFormatException out of init.
   if((PText = getParameter("verticalincrement")) != null)
     verticalincrement = Integer.parseInt(PText);
   if((PText = getParameter("horizontalincrement")) != null)
     horizontalincrement = Integer.parseInt(PText);
   // Boolean parameters are true only for "true" in any letter case; any other text gives false.
   if((PText = getParameter("displayframe")) != null)
     displayFrame = PText.toLowerCase().equals("true");
   if((PText = getParameter("charset")) != null)
     charset = PText.toLowerCase();
   if((PText = getParameter("framecaption")) != null)
     FrameCaption = PText;
   if((PText = getParameter("framewidth")) != null)
     FrameWidth = Integer.parseInt(PText);
   if((PText = getParameter("frameheight")) != null)
     FrameHeight = Integer.parseInt(PText);
   if((PText = getParameter("displayborder")) != null)
     displayBorder = PText.toLowerCase().equals("true");
   if((PText = getParameter("imginhpar")) != null)
     imginhpar = PText.toLowerCase().equals("true");
   if((PText = getParameter("delimeters")) != null)
     delimeters = PText;
   try{
     // Cuts the document base after its last slash, so a base ending in /docs/index.html gives a
     // base ending in /docs/.
     String docurl = getDocumentBase().toExternalForm();
     int index = docurl.lastIndexOf('/');
     baseURL = new URL(docurl.substring(0, index + 1));
     docURL = baseURL;
     }
   catch (MalformedURLException e){
       System.err.println("Error MalformedURLException Can not get Base Document URL parameter");
       }
   if((PText = getParameter("docurl")) != null){
       String furl = PText;
       // A trailing slash is added so page names can be appended; an empty parameter value makes
       // charAt throw StringIndexOutOfBoundsException.
       if (furl.charAt(furl.length()-1) != '/')
          furl = furl + '/';
       try{
           try{
             // The value is tried first as an absolute URL, then as a path joined by plain string
             // concatenation to baseURL, so "pages" becomes baseURL followed by "pages/".
             docURL = new URL(furl);
             }
           catch (MalformedURLException e){
             docURL = new URL(baseURL + furl);
             }
           }
       catch (MalformedURLException e)          {
         System.err.println("Error MalformedURLException Can not get docURL parameter");
         }
       }
/*-------------------------------------------------------------------------------*/
   Graphics g = this.getGraphics();
/*------------------------Основной шрифт вывода--------------*********-----------*/
   if((PText = getParameter("treefont")) != null)
     f = transFontParameter(PText);
   else
     f = new Font("Courier",Font.PLAIN,12);
   // fm taken here becomes RootFontM and the starting value of fmm in setUpImgHTable, so it must
   // be set before those run.
   g.setFont(f);
   fm = g.getFontMetrics();
   g.dispose();
   Frame fp = null;
   // With displayFrame the panel goes into a new top-level frame and the applet itself holds
   // nothing; the frame is sized and shown only at the end of init.
   if(displayFrame){
      Mypanel = new TreeScroller(this, treeNodeVector);
      fp = new Frame(FrameCaption);
      fp.setLayout(new BorderLayout(0,0));
      fp.add("Center", Mypanel);
      }
   else{
     setLayout(new BorderLayout(0,0));
     Mypanel = new TreeScroller(this, treeNodeVector);
     add("Center", Mypanel);
     }
/*-------------------------------------------------------------------------------*/
/*----------------обработка первичных параметров аплета--------------------------*/
   if((PText = getParameter("bgcolor")) != null)
     bgcolor = transColorParameter(PText);
   if((PText = getParameter("fgcolor")) != null)
     fgcolor = transColorParameter(PText);
   if((PText = getParameter("grcolor")) != null)
     grcolor = transColorParameter(PText);
   if((PText = getParameter("bdcolor")) != null)
     bdcolor = transColorParameter(PText);
   if((PText = getParameter("selbgcolor")) != null)
     selbgcolor = transColorParameter(PText);
   if((PText = getParameter("selfgcolor")) != null)
     selfgcolor = transColorParameter(PText);
   if((PText = getParameter("mouseovercolor")) != null)
     mouseovercolor = transColorParameter(PText);
   if((PText = getParameter("leftmargin")) != null)
     leftmargin = Integer.parseInt(PText);
   if((PText = getParameter("topmargin")) != null)
     topmargin = Integer.parseInt(PText);
   if((PText = getParameter("vspace")) != null)
     vspace = Integer.parseInt(PText);
   if((PText = getParameter("rightmargin")) != null)
     rightmargin = Integer.parseInt(PText);
   if((PText = getParameter("bottommargin")) != null)
     bottommargin = Integer.parseInt(PText);
   if((PText = getParameter("displayroot")) != null)
     displayRoot = PText.toLowerCase().equals("true");
   if((PText = getParameter("activenode")) != null)
     activeNode = PText;
   if((PText = getParameter("gc")) != null)
     gc = Integer.parseInt(PText);
   if((PText = getParameter("opennodeimg")) != null)
     openNodeImg = PText;
   if((PText = getParameter("closenodeimg")) != null)
     closeNodeImg = PText;
   if((PText = getParameter("leafnodeimg")) != null)
     leafNodeImg = PText;
   // Image names are resolved against imageURL, which follows the same absolute-then-relative rule
   // as docurl and falls back to baseURL.
   imageURL = baseURL;
  if((PText = getParameter("imageurl")) != null){
       String furl = PText;
       if (furl.charAt(furl.length()-1) != '/')
          furl = furl + '/';
       try{
           try{
             imageURL = new URL(furl);
             }
           catch (MalformedURLException e){
             imageURL = new URL(baseURL + furl);
             }
           }
       catch (MalformedURLException e)          {
         System.err.println("Error MalformedURLException Can not get imageURL parameter");
         }
       }
/*--------------------------Чтение и обработка ДЕРЕВА-------------------*/
   showStatus("Loading the data file of the applet");
   // Fills iv with the raw node records. Reading stops at the first line without a delimeter, so
   // setUpRoot and setUpImgHTable only ever see records before that point.
   getURL(iv, getParameter("datafile"));
/*--------------------------Чтение и обработка КАРТИНОК-------------------*/
   showStatus("Loading images");
   // setUpImgHTable must run first: it fills the table with placeholders for getNewImages to load
   // and sets fmm, which the offset code below reads.
   setUpImgHTable();
   getNewImages();
   if((target = getParameter("target")) == null)
     target = "_blank";
/*-------------------------------------------------------------------------------*/
   closeRootImg = closeNodeImg;
   openRootImg = openNodeImg;
   leafRootImg = leafNodeImg;
   RootTarget = target;
   RootFont = f;
   RootFontM = fm;
   showStatus("Creating root");
   if (displayRoot)
     setUpRoot();
   showStatus("Creating nodes");
   // The root is built with ID "root"; rootName and rootURL stay empty when displayRoot is false
   // or no record begins with "root".
   treeNode = new TreeNode(this,closeRootImg,openRootImg,leafRootImg,
       rootName, true, null, true, RootFontM, "root", "0", rootURL, RootFont, RootTarget, null);
/*-------------Установка относительной позиции узлов-----------*/
   if(fmm.getAscent() > maxHeight_pic){
          displacement = java.lang.Math.round((fmm.getAscent() - maxHeight_pic)/2.0f);
          disheight = fmm.getAscent()/2 + fmm.getDescent() + maxHeight_pic/2 + displacement;
        }
        else{
            displacement = 0;
            disheight = treeNode.height;
            }
   // Ypos starts one row above topmargin: height 16, vspace 2, displacement 0 and topmargin 5 give
   // -13. With the root hidden, it rises by another vspace and disheight, giving -31 when
   // disheight is 16.
   if (displayRoot)
    Ypos = -treeNode.height - vspace + displacement + topmargin;
   else
    Ypos = -treeNode.height - 2*vspace + displacement + topmargin - disheight;
   // TreeNode.y is static and shared by all nodes, so it is set to the start value before the
   // first layout pass.
   TreeNode.y = Ypos;
/*-------------------------------------------------------------*/
   if (displayRoot)
     Xpos = treeNode.width/2 + 5 + leftmargin;
   else
     Xpos = treeNode.width/2 + 5 + leftmargin - treeNode.width;
   treeNodeVector.addElement(treeNode);
   rootTreeNode = treeNode;
   // With the root hidden, an active "root" is replaced by its first child's ID;
   // getFirstChildNodeID returns "Not Found" when the root has no children, and setActiveNode then
   // matches no node.
   if(!displayRoot){
     if(activeNode.equals("root"))
       activeNode = getFirstChildNodeID("root");
   }
   // A visible active root is marked opened directly by setting state to 1.
   if(displayRoot && activeNode.equals("root")){
      treeNode.active = true;
      treeNode.state = 1;
      treeNode.setShowChild(true);
      // This path does not call setActiveNode, so it opens the root's page itself. On the other
      // path setActiveNode opens the active node's page through SetStateNode.
      jumpToUrl(getNodeURL(activeNode), getNodeTarget(activeNode));
   }
   else{
      // The root is flagged active on this path too; setActiveNode then sets the node's state and
      // expands its ancestors.
      treeNode.active = true;
      setActiveNode(activeNode);
      }
   // Layout runs only after the active and opened flags are set, so the first drawing reflects
   // them.
   treeNode.setUpPos(Xpos);
   if(displayFrame){
     fp.resize(FrameWidth, FrameHeight);
     fp.show();
     }
   showStatus("Applet Initialized");
  }

/*----------------------------FONT parameter----------*/
   Font transFontParameter(String Fontpar){
/* font fontpar format = "FONT_FAMILY, FONT_STYLE, FONT_SIZE" */
     String s, fontfamily;
     // Expects "family,style,size" with no spaces after the commas, since tokens are not trimmed.
     // An unknown style leaves ITALIC, and fewer than three parts throws NoSuchElementException.
     int fontstyle = Font.ITALIC, fontsize;
     StringTokenizer te = new StringTokenizer(Fontpar,",");
     fontfamily = te.nextToken();
     s = te.nextToken();
     if(s.toLowerCase().equals("plain"))
         fontstyle = Font.PLAIN;
     else if(s.toLowerCase().equals("bold"))
         fontstyle = Font.BOLD;
     else if(s.toLowerCase().equals("italic"))
         fontstyle = Font.ITALIC;
     else if(s.toLowerCase().equals("bolditalic"))
         fontstyle = Font.ITALIC|Font.BOLD;
    // A size such as " 12" with a leading space makes parseInt throw NumberFormatException.
    fontsize = Integer.parseInt(te.nextToken());
    return  new Font(fontfamily,fontstyle,fontsize);
    }

/*----------------------------COLOR parameter----------------------------*/
Color transColorParameter(String ColorPar){
/*  The colorvalue accepts three formats */
/* 1)The three-tuple string of integers denoting the RGB values of
    the red, green, and blue component of the color Ex. colorvalue = "255,255,255" */
/* 2)The word denoting the commonly used color. Ex colorvalue = "ORANGE"*/
/* 3)A hexadecimal RGB value prefixed with '#'. Ex colorvalue = "#FF8000" */
    String s, s1, s2, s3;

    // Hex form: "#FF8000" parses to 0xFF8000, giving red 255, green 128 and blue 0.
    if(ColorPar.startsWith("#")){
       return new Color(Integer.valueOf(ColorPar.substring(1),16).intValue());
       }
    // Any comma selects the triple form, which needs three integer parts without spaces, such as
    // "255,128,0".
    if(ColorPar.indexOf(',') != -1){
       StringTokenizer te = new StringTokenizer(ColorPar,",");
       s1 = te.nextToken();
       s2 = te.nextToken();
       s3 = te.nextToken();
       return new Color(Integer.parseInt(s1),Integer.parseInt(s2),Integer.parseInt(s3));
       }
    else{
       s = ColorPar.toLowerCase();
       if(s.equals("white"))   {return Color.white;}
       if(s.equals("lightgray")){return Color.lightGray;}
       if(s.equals("gray"))    {return Color.gray;}
       if(s.equals("darkgray")){return Color.darkGray;}
       if(s.equals("black"))   {return Color.black;}
       if(s.equals("red"))     {return Color.red;}
       if(s.equals("pink"))    {return Color.pink;}
       if(s.equals("orange"))  {return Color.orange;}
       if(s.equals("yellow"))  {return Color.yellow;}
       if(s.equals("green"))   {return Color.green;}
       if(s.equals("magenta")) {return Color.magenta;}
       if(s.equals("cyan"))    {return Color.cyan;}
       if(s.equals("blue"))    {return Color.blue;}
       // Names not in this list fall back to white rather than failing.
       return Color.white;
       }
    }

/*----------------------------------------------------------------------------*/
/*----------------setUpRoot-----------------------------------------*/
void setUpRoot(){
    // Only the first record whose first token is "root" is used. A record has the field order ID,
    // name, parent ID, URL, open image, close image, leaf image, font and target.
    String s = "", tempStr;
    Enumeration rv = iv.elements(); // Enumeration of rawFileVector
    loop1:
    while(rv.hasMoreElements()){
         s = (String)rv.nextElement();
         StringTokenizer te = new StringTokenizer(s, delimeters);
         if(te.nextToken().equals("root")){
/*----------------Собственно записи о корневом узле--------------*/ 
           rootName = te.nextToken();
           // The third token is the parent ID; it is read into rootURL only to skip it, and the
           // next line overwrites it with the URL.
           rootURL = te.nextToken();
           rootURL = te.nextToken();
           // The optional fields are read in order, and a value of "-" keeps the default, so "-"
           // acts as a placeholder when a later field is needed.
           if(te.hasMoreTokens()){
	      tempStr = te.nextToken().trim();
	      if(!tempStr.equals("-"))
	        openRootImg = tempStr;
	      }
	   if(te.hasMoreTokens()){
	      tempStr = te.nextToken().trim();
	      if(!tempStr.equals("-"))
	        closeRootImg = tempStr;
	      } 
	   if(te.hasMoreTokens()){ 
	      tempStr = te.nextToken().trim();
	      if(!tempStr.equals("-"))
	        leafRootImg = tempStr;
	      }
	   if(te.hasMoreTokens()){ 
	      tempStr = te.nextToken().trim();
	      if(!tempStr.equals("-")){
	        // A root font also needs its own metrics, measured through a temporary Graphics that
	        // is disposed straight away.
	        RootFont = transFontParameter(tempStr);
                Graphics rg = this.getGraphics();
                RootFontM = rg.getFontMetrics(RootFont);
                rg.dispose();
                }
	      }
           if(te.hasMoreTokens()){
	      tempStr = te.nextToken().trim();
	      if(!tempStr.equals("-"))
	        RootTarget = tempStr;
	      }
	    break loop1;
	   }
	}
    }

/*--------------------------------------------------*/

  public void start() {
  }

/*---------------------------------------------------------------------------------*/
/*----------------setUpImgHTable-----------------------------------------*/
void setUpImgHTable(){
    String s, s1;
    Enumeration rv = iv.elements(); // Enumeration of rawFileVector
    // fh tracks the tallest line height so far, starting from the tree font: ascent 12 plus
    // descent 3 gives 15.
    int fh = fm.getAscent() + fm.getDescent();
    fmm = fm;
    loop1:
    while(rv.hasMoreElements()){
       s = (String)rv.nextElement();
       StringTokenizer te = new StringTokenizer(s, delimeters);
       // Each record, the root record included, must have at least four tokens or nextToken throws
       // NoSuchElementException.
       te.nextToken(); // NodeID
       te.nextToken(); // NodeName
       te.nextToken(); // ParentID
       te.nextToken(); // URL
   
       // Each image name other than "-" is registered once with a String placeholder, so
       // getNewImages loads every distinct name only once.
       if(te.hasMoreTokens()){
	  s1 = te.nextToken().trim();
	  if(!s1.equals("-")){
	     if(!ImgHashTable.containsKey(s1))
               ImgHashTable.put(s1,"null");
             }
	  }
       if(te.hasMoreTokens()){
          s1 = te.nextToken().trim();
	  if(!s1.equals("-")){
	     if(!ImgHashTable.containsKey(s1))
               ImgHashTable.put(s1,"null");
	     }
	  }	 
       if(te.hasMoreTokens()){
          s1 = te.nextToken().trim();
	  if(!s1.equals("-")){
	     if(!ImgHashTable.containsKey(s1))
               ImgHashTable.put(s1,"null");
	     }
	  }
       // A node font taller than fh replaces fmm; for example, ascent 18 plus descent 4 gives 22,
       // which beats 15.
       if(te.hasMoreTokens()){
	  s1 = te.nextToken().trim();
	  if(!s1.equals("-")){
	     Font NodeF = transFontParameter(s1);
	     Graphics ng = getGraphics();
	     FontMetrics fontm = ng.getFontMetrics(NodeF);
	     ng.dispose();
	     if(fh < fontm.getAscent() + fontm.getDescent()){
               fh = fontm.getAscent() + fontm.getDescent(); 
                fmm = fontm; 
                }
	     } // end of if
          } // end of if
      }	// end of while
      // The three default images are always registered, so they are loaded even when no record
      // names them.
      if(!ImgHashTable.containsKey(openNodeImg)){
        ImgHashTable.put(openNodeImg,"null");
        }
      if(!ImgHashTable.containsKey(closeNodeImg)){
        ImgHashTable.put(closeNodeImg,"null");
        }
      if(!ImgHashTable.containsKey(leafNodeImg)){
        ImgHashTable.put(leafNodeImg,"null");
        }	
    }
/*----------------getURL-----------------------------------------*/
void getURL(Vector v, String furl){
     URL
        url=null;
     String line = null;
     URLConnection
        url_con;
     InputStream
        in = null;
     BufferedInputStream br;
     DataInputStream dis = null;

   // The data file name is tried as an absolute URL, then as baseURL concatenated with the name.
   try                {          url = new URL(furl);     }
   catch (MalformedURLException e)          {
     try           {          url = new URL(baseURL + furl);     }
     catch (MalformedURLException e1)          {
       System.err.println("Error MalformedURLException");     }     }
   try{
     url_con  = url.openConnection(); url_con.connect();                            
     in  = url_con.getInputStream(); br  = new BufferedInputStream(in);         
     dis = new DataInputStream(br);
     // In this mode each record must be a length-prefixed string in the DataOutputStream.writeUTF
     // format; EOFException is the normal end of input.
     if(charset.equals("utf8")){
       try{
         while(true){
           line = dis.readUTF();
           // A record without a delimeters character ends the read early.
           if(!isRecord(line))
             break;
           v.addElement(line);
           }
       }
       catch(EOFException e){
         dis.close();
         return;
         }
       catch(UTFDataFormatException e){
         System.err.println("UTF Data Format Exception");
         dis.close();
         return;
         }
       }
     else{
         // DataInputStream.readLine turns each byte into one char without any charset decoding,
         // and strips the line ending.
         while ((line = dis.readLine()) != null){
             if (isRecord(line))
                v.addElement(line);
             else
                break;
             }
         }
     }
   catch(IOException e){
     System.err.println("Input File read failed");     }
   try{          if(dis != null) dis.close(); }
   catch (IOException e){          System.err.println("Error Closing file(s)");}
     return;                                                                     
     }

/*-----a line is a record when it holds one of the delimeters-----*/
boolean isRecord(String line){
    // With delimeters ";|", for example, a line holding either ';' or '|' is a record.
    for(int i = 0; i < delimeters.length(); i++)
      if(line.indexOf(delimeters.charAt(i)) != -1)
        return true;
    return false;
    }

/*-------------------------------------------------------*/
/*-----like jumpToUrl but self parameter is url-----------*/      
void jumpToUrl(String doc){
    // Blank links are ignored. Otherwise the link is tried as an absolute URL, then appended to
    // docURL, and shown in the applet-wide target.
    if(doc.trim().length() > 0){
       try {
           URL url;
	       try{
               url = new URL(doc);
	           }
           catch (MalformedURLException e){
               url = new URL(docURL + doc);
	           }
           getAppletContext().showDocument(url, target);
           }
       catch (MalformedURLException e){
           e.printStackTrace();
	       }
       } 
    }

/*----------------------------------------------------------------------------*/
/*--like jumpToUrl but self parameters are url and target of treeNode---*/     
void jumpToUrl(String doc, String loc){
    // Same resolution as the one-argument form, but the page opens in the frame name loc given by
    // the caller.
    if(doc.trim().length() > 0){
       try {
           URL url;
           try{
               url = new URL(doc);
	           }
           catch (MalformedURLException e){
               url = new URL(docURL + doc);
	           }
           getAppletContext().showDocument(url, loc);
           }
       catch (MalformedURLException e){
           e.printStackTrace();
           }
       }
    }

/*------------------------getImages------------------------------------------*/
/* Get new images into the HashTable */
void getNewImages(){
      // A new tracker is made on each call, so the wait below covers only the images queued in
      // this call.
      mt = new MediaTracker(this);
      Enumeration nimg = ImgHashTable.keys();
      while (nimg.hasMoreElements()) {
         String key = (String)nimg.nextElement();
         // Only entries still holding the String placeholder are fetched, so later calls from
         // AddNode load only names added since the last call.
         if(ImgHashTable.get(key) instanceof String){
            try  {
       	      Image image = getImage(imageURL, key);
	      ImgHashTable.put(key, image);
	      mt.addImage(image, 0);
	      }
	   catch (Exception e) { System.out.println(e); }
	    }
	} // end of while
      try  {
	   // checkID with true starts loading, and waitForID blocks until every image under ID 0 has
	   // finished or failed.
	   mt.checkID(0,true);
	   mt.waitForID(0);
	   }
	catch (InterruptedException e) { System.out.println(e);}
      Enumeration nimg1 = ImgHashTable.keys();
      maxWidth_pic = 0;
      maxHeight_pic = 0;
      // The maximum is taken over every image in the table, not only the new ones; getWidth and
      // getHeight return -1 while a size is unknown, which never beats 0.
      while (nimg1.hasMoreElements()) {
         String key = (String)nimg1.nextElement();
   	 Image image = (Image)ImgHashTable.get(key);
         if(image.getWidth(this) > maxWidth_pic)
            maxWidth_pic = image.getWidth(this);
         if(image.getHeight(this) > maxHeight_pic)
            maxHeight_pic = image.getHeight(this);
	 } // end of while
      // If no image reported a positive height, a 16 by 16 image size is assumed for layout.
      if(maxHeight_pic == 0){
         maxHeight_pic = 16;
         maxWidth_pic = 16;
         }
     }

/*----------------------------------------------------------------------------*/
public boolean ChangeParent(String childID, String NewParent){
   // Returns false when the child, its current parent or the new parent cannot be found, and
   // changes nothing in that case.
   TreeNode child = FindNode(childID);
   if (child == null) return false;
   TreeNode oldPar = FindParent(child);
   if (oldPar == null) return false;
   TreeNode newPar = FindNode(NewParent);
   if (newPar == null) return false;
   oldPar.childVector.removeElement(child);
   // The old parent stops reporting children once its last child has moved away.
   if (oldPar.childVector.isEmpty()) oldPar.haveChild = false;
   newPar.childVector.addElement(child);
   child.ParentID = NewParent;
   child.ParentNode = newPar;
   // Called with the child's own ID, so the child and each of its ancestors up to, but not
   // including, the root are marked active.
   ExpandAllParentNodes(child.NodeID);
   newPar.active = true;
   newPar.haveChild = true;
   treeCanvas.lastOpenTreeNode = child;
   return true;
}
public boolean ChangeParentR(String childID, String NewParent){
  if (ChangeParent(childID, NewParent)){
    repaintTree();
    return true;
    }
  else return false;
}
/*---------------------------------------------------------------------------------*/
public boolean AddNode(String s){
   // The record s uses the data file format; its image names are registered and loaded before the
   // node is built.
   String tempStr;
   StringTokenizer te = new StringTokenizer(s, delimeters);
   String NodeID = te.nextToken();
   te.nextToken(); // NodeName
   String ParentID = te.nextToken();
   te.nextToken(); // URL
   if(te.hasMoreTokens()){
      tempStr = te.nextToken().trim(); // OpenImgName
      if(!tempStr.equals("-"))
         if(!ImgHashTable.containsKey(tempStr)) 
           ImgHashTable.put(tempStr,"null");
      }
   if(te.hasMoreTokens()){
      tempStr = te.nextToken().trim(); // CloseImgName
      if(!tempStr.equals("-"))
         if(!ImgHashTable.containsKey(tempStr)) 
           ImgHashTable.put(tempStr,"null");
      } 
   if(te.hasMoreTokens()){ 
      tempStr = te.nextToken().trim(); //LeafImgName
      if(!tempStr.equals("-"))
         if(!ImgHashTable.containsKey(tempStr)) 
           ImgHashTable.put(tempStr,"null");
      } 
    // Images are loaded even when the parent is missing and the method returns false.
    getNewImages();
    TreeNode C = FindNode(ParentID);
    if(C != null){
      // The parent's addNewChild receives the whole record. lastOpenTreeNode then gets whatever
      // FindNode returns for the new ID, which is null if no node with that ID is in
      // treeNodeVector.
      C.addNewChild(s);
      C.haveChild = true;
      C.active = true;
      C = FindNode(NodeID);
      treeCanvas.lastOpenTreeNode = C;
      return true;
    }
    else
      return false;
 }
/*---------------------------------------------------------------------------------*/
public boolean AddNodeR(String s){
  if (AddNode(s)){
    repaintTree();
    return true;
    }
  else return false;
}
/*---------------------------------------------------------------------------------*/
public void repaintTree(){
        // Layout reads the shared TreeNode.y, so it is reset to the start value before each pass;
        // otherwise every relayout would begin where the last one ended.
        TreeNode.y = Ypos;
        rootTreeNode.setUpPos(Xpos);
        treeCanvas.repaint();
}
/*---------------------------------------------------------------------------------*/
public String getANodeName(){
  // Returns the opened node's name, or the text "Not found" when no node has state 1.
  String SR = null;
  TreeNode C = FindOpenedNode();
  if (C != null)
      SR = C.thisProgramName ;
  else
      SR = "Not found";
  return SR;
  }
/*---------------------------------------------------------------------------------*/
public String getANodeID(){
  String SR = null;
  TreeNode C = FindOpenedNode();
  if (C != null)
      SR = C.NodeID ;
  else
      SR = "Not found";
  return SR;
  }
/*---------------------------------------------------------------------------------*/
public String getANodeURL(){
  String SR = null;
  TreeNode C = FindOpenedNode();
  if (C != null)
      SR = C.TargetURL ;
  else
      SR = "Not found";
  return SR;
  }
/*---------------------------------------------------------------------------------*/
public String getANodeTarget(){
  String SR = null;
  TreeNode C = FindOpenedNode();
  if (C != null)
      SR = C.Target ;
  else
      SR = "Not found";
  return SR;
  }
/*---------------------------------------------------------------------------------*/
public int getANodeIndex(){
  // Gives 0 for the root, the position among siblings for other nodes, and -1 when there is no
  // opened node or no parent.
  TreeNode Parent = null;
  int SR = -1;
  TreeNode C = FindOpenedNode();
  if (C != null) {
      if (C.equals(rootTreeNode))
	 SR = 0;
      else {
         Parent = FindParent(C);
	 if (Parent != null)
            SR = Parent.childVector.indexOf(C);
         else
	    SR = -1;
         }
      }
  else
      SR = -1;
  return SR;
  }
/*---------------------------------------------------------------------------------*/
public String getNodeIDByIndex(int i, String parentID){
 TreeNode parentTN = FindNode(parentID);
 // Bounds check: with 3 children, an index of 3 or more, or a negative one, gives "Not found".
 if(i < 0)
    return "Not found";
 else if(parentTN == null || parentTN.childVector.size() <= i || parentTN.childVector.isEmpty())
    return "Not found";
 else
    return ((TreeNode)parentTN.childVector.elementAt(i)).NodeID;
 } 
/*---------------------------------------------------------------------------------*/
public int getNodeIndex(String NodeID){
 // Same rule as getANodeIndex, but for the node with the given ID.
 TreeNode Parent = null;
 int SR = -1;
 TreeNode C = FindNode(NodeID);
 if (C != null) {
      if (C.equals(rootTreeNode))
	 SR = 0;
      else {
         Parent = FindParent(C);
	 if (Parent != null)
            SR = Parent.childVector.indexOf(C);
         else
	    SR = -1;
         }
      }
  else
      SR = -1;
  return SR;
 } 
/*---------------------------------------------------------------------------------*/
public int getCountChildNodes(String NodeID){
 // -1 means no node has this ID, which callers can tell apart from 0 children.
 int SR = -1;
 TreeNode parentTN = FindNode(NodeID);
 if(parentTN != null)
    SR = parentTN.childVector.size();
 else
    SR = -1;
 return SR;
}
/*---------------------------------------------------------------------------------*/
public boolean setNodeIndex(String NodeID, int Index){
 TreeNode Parent = null;
 TreeNode C = FindNode(NodeID);
 if (C != null) {
      if (C.equals(rootTreeNode))
	 return false;
      else {
         Parent = FindParent(C);
	 if (Parent != null){
           // The index is clamped to the sibling range: with 4 siblings, 10 becomes 3 and -2
           // becomes 0.
           if(Index < 0)
             Index = 0;
	   // The count is taken before removal, so the largest index equals the shortened vector's
	   // size, and insertElementAt then appends: with 4 siblings, index 3 goes to the end.
	   if(Index > (getCountChildNodes(getParentNodeID(NodeID)) - 1))
              Index = getCountChildNodes(getParentNodeID(NodeID)) - 1;
           Parent.childVector.removeElement(C);
	   Parent.childVector.insertElementAt(C,Index); 
	   return true;
	   }
         else
           return false;
       }
      }
  else
     return false;
}
public boolean setNodeIndexR(String NodeID, int Index){
  if (setNodeIndex(NodeID, Index)){
    repaintTree();
    return true;
    }
  else return false;
}
/*---------------------------------------------------------------------------------*/
public boolean setANodeIndex(int Index){
  TreeNode Parent = null;
  TreeNode C = FindOpenedNode();
  if (C != null) {
      if (C.equals(rootTreeNode))
	 return false;
      else {
         Parent = FindParent(C);
	 if (Parent != null){
           if(Index < 0)
              Index = 0;
	   // Same clamping as setNodeIndex, using the opened node's ParentID to count its siblings.
	   if(Index > (getCountChildNodes(C.ParentID) - 1))
              Index = getCountChildNodes(C.ParentID) - 1;
           Parent.childVector.removeElement(C);
	   Parent.childVector.insertElementAt(C,Index); 
           treeCanvas.lastOpenTreeNode = C;
	   return true;
	   }
         else
           return false;
       }
  }
  else
     return false;
}
/*---------------------------------------------------------------------------------*/
public boolean setANodeIndexR(int Index){
 if (setANodeIndex(Index)){
    repaintTree();
    return true;
   }
 else return false;
}
/*---------------------------------------------------------------------------------*/
public TreeNode FindNode(String childID){
        // Returns the first node in list order with this ID, or null when none matches.
        TreeNode C;
        TreeNode R = null;
        Enumeration e = treeNodeVector.elements();
        while(e.hasMoreElements()){
          C = (TreeNode)e.nextElement();
          if(C.NodeID.equals(childID)){
              R = C;
              break;
           }
        }
        return R;
    }
/*---------------------------------------------------------------------------------*/
/*----------to return the Node Name of the specified Node------------------------------*/
public String getNodeName(String NodeID){
        TreeNode C;
        // The result "Not found" cannot be told apart from a node that is actually named "Not
        // found".
        String SR = "Not found";
        Enumeration e = treeNodeVector.elements();
        while(e.hasMoreElements()){
          C = (TreeNode)e.nextElement();
          if(C.NodeID.equals(NodeID)){
              SR = C.thisProgramName ;
              break;
          }
       }
       return SR;
    }
/*---------------------------------------------------------------------------------*/
public String getNodeURL(String NodeID){
        TreeNode C;
        String SR = "Not found";
        Enumeration e = treeNodeVector.elements();
        while(e.hasMoreElements()){
            C = (TreeNode)e.nextElement();
            if(C.NodeID.equals(NodeID)){
                SR = C.TargetURL ;
                break;
            }
        }
        return SR;
    }
/*---------------------------------------------------------------------------------*/
public String getNodeTarget(String NodeID){
   TreeNode C;
   String SR = "Not found";
   Enumeration e = treeNodeVector.elements();
   while(e.hasMoreElements()){
      C = (TreeNode)e.nextElement();
      if(C.NodeID.equals(NodeID)){
         SR = C.Target ;
	 break;
	 }
      }
   return SR;
   }
/*---------------------------------------------------------------------------------*/
public boolean isExist(String NodeID){
        // Linear scan that only reports whether some node has this ID.
        TreeNode C;
        boolean SR = false;
        Enumeration e = treeNodeVector.elements();
        while(e.hasMoreElements()){
          C = (TreeNode)e.nextElement();
          if(C.NodeID.equals(NodeID)){
              SR = true;
              break;
          }
       }
       return SR;
    }
/*---------------------------------*/
public boolean setANodeName(String NodeName){
  TreeNode C = FindOpenedNode();
  if (C != null) {
      C.thisProgramName = NodeName ;
      // The stored width is the name's pixel width in the node's own font plus 4, so a 60-pixel
      // name gives 64; no layout happens until repaintTree.
      C.discSize = C.fm.stringWidth(C.thisProgramName) + 4;
      treeCanvas.lastOpenTreeNode = C;
      return true;
      }
  else
      return false;
  }
public boolean setANodeURL(String NodeURL){
  String tempURL;
  TreeNode C = FindOpenedNode();
  if (C != null) {
      tempURL = C.TargetURL;
      C.TargetURL = NodeURL ;
      treeCanvas.lastOpenTreeNode = C;
      // The new page opens in the node's target only when the URL really changed.
      if(!tempURL.equals(NodeURL))
         jumpToUrl(NodeURL,C.Target);
      return true;
   }
   else
      return false;
  }
public boolean setANodeNameR(String NodeName){
 if (setANodeName(NodeName)){
   repaintTree();
   return true;
   }
 else return false;
}
/*---------------------------------*/
public boolean setNodeName(String NodeID, String NodeName){
        TreeNode C;
	boolean SR = false;
        Enumeration e = treeNodeVector.elements();
        while(e.hasMoreElements()){
         C = (TreeNode)e.nextElement();
         if(C.NodeID.equals(NodeID)){
           C.thisProgramName = NodeName ;
	   // Keeps discSize in step with the new name, as setANodeName does.
	   C.discSize = C.fm.stringWidth(C.thisProgramName) + 4;
           SR = true;
           break;
           }
        }
        return SR;
      }
public boolean setNodeNameR(String NodeID, String NodeName){
 if (setNodeName(NodeID, NodeName)){
   repaintTree();
   return true;
   }
 else return false;
}
/*---------------------------------*/
public boolean setNodeURL(String NodeID, String NodeURL){
        TreeNode C;
	boolean SR = false;
        Enumeration e = treeNodeVector.elements();
        while(e.hasMoreElements()){
              C = (TreeNode)e.nextElement();
              if(C.NodeID.equals(NodeID)){
                 // Unlike setANodeURL, this neither opens the page nor sets lastOpenTreeNode.
                 C.TargetURL = NodeURL ;
	         SR = true;
	         break;
	         }
              }
       return SR;
   }
/*---------------------------------------------------------------------------------*/
TreeNode FindOpenedNode(){
        // Returns the first node in list order with state 1, or null when none has it.
        TreeNode R = null;
        Enumeration e = treeNodeVector.elements();
        while(e.hasMoreElements()){
              R = (TreeNode)e.nextElement();
              if(R.state == 1){
                 break;
              }
              else
                 R = null;
        }
	return R;
    }
/*--------------------------------------------------------------------*/
void SetStateNode(String NodeID, boolean NodeState){
        TreeNode C;
        Enumeration e = treeNodeVector.elements();
        while(e.hasMoreElements()){
             C = (TreeNode)e.nextElement();
             // Every other node's state is cleared while scanning, so at most the matched node ends
             // up with state 1, and its page is opened only when it was not already the opened one.
             if(C.NodeID.equals(NodeID)){
                // With NodeState false no node keeps state 1 after the scan, and no page is
                // opened.
                if(NodeState){
                   if(C.state != 1){
                      C.state = 1;
  	              jumpToUrl(C.TargetURL, C.Target);
                      }
                   }
                else
                    C.state = 0;
            }
             else
                C.state = 0;
        }
    }
/*---------------------------------------------------------------------------------*/
public boolean ExpandNode(String ID){
  // Sets only the active flag of the first node with this ID; its state is not changed.
  TreeNode C;
  boolean SR = false;
  Enumeration e = treeNodeVector.elements();
  while(e.hasMoreElements()){
      C = (TreeNode)e.nextElement();
      if(C.NodeID.equals(ID)){
          C.active = true;
          SR = true;
          break;
          }
   }
  return SR;
  }
public boolean ExpandNodeR(String ID){
if (ExpandNode(ID)){
   repaintTree();
   return true;
  }
 else return false;
}
/*---------------------------------*/
void ExpandAllParentNodes(String prID){
        TreeNode C;
        Enumeration e = treeNodeVector.elements();
        // Recurses through ParentID until it reaches "root", so the chain c to b to a to root
        // expands b and a when called with b, while the root itself is never touched here.
        if(!prID.equals("root")){
	   ExpandNode(prID);
   		 while(e.hasMoreElements()){
		    C = (TreeNode)e.nextElement();
		    if(C.NodeID.equals(prID)){
		       ExpandAllParentNodes(C.ParentID);
		   }
              }
        }
        else
	    return;
    }
/*---------------------------------------------------------------------------------*/
public boolean setActiveNode(String NodeID){
     TreeNode Ch;
     boolean SR = false;
     Enumeration e = treeNodeVector.elements();
      while(e.hasMoreElements()){
           Ch = (TreeNode)e.nextElement();
           if(Ch.NodeID.equals(NodeID)){
               // The node becomes the opened one, its page opens if it was not opened already, and
               // only its ancestors below the root are expanded, not the node itself.
               SetStateNode(NodeID, true);
               ExpandAllParentNodes(Ch.ParentID);
               SR = true;
	       treeCanvas.lastOpenTreeNode = Ch; 
               break;
             }
        }
        return SR;
    }
public boolean setActiveNodeR(String NodeID){
  if (setActiveNode(NodeID)){
    repaintTree();
    return true;
   }
 else return false;
}
/*---------------------------------------------------------------------------------*/
void DeleteAllSubNode(TreeNode D){
   // Removes all descendants of D from treeNodeVector depth first; D itself and D's own
   // childVector are left as they are.
   TreeNode p;
   Enumeration e = D.childVector.elements();
   while(e.hasMoreElements()){
          p = (TreeNode)e.nextElement();
          if(p.childVector.size() > 0)
             DeleteAllSubNode(p);
          treeNodeVector.removeElement(p);
          }
   }
/*---------------------*/
public boolean DeleteANodeR(){
  if (DeleteANode()){
   repaintTree();
   return true;
  }
 else return false;
}
/*---------------------*/
public boolean DeleteANode(){
  TreeNode delTargetA = null, P = null;
  delTargetA = FindOpenedNode();
  // The root can never be deleted.
  if(delTargetA != null && delTargetA.equals(rootTreeNode))
      return false;
  if (delTargetA != null){
      P = FindParent(delTargetA);
      // Only the haveChild assignment depends on this test; the steps below run for every deletion
      // despite their indentation.
      if (P.childVector.size() == 1)
         P.haveChild = false;
         // The parent takes over as the opened node, and its page opens in its own target if it
         // was not already opened.
         if(P.state == 0){
           P.state = 1;
           jumpToUrl(P.TargetURL, P.Target);
             }
             if(delTargetA.childVector.size() > 0)
                 DeleteAllSubNode(delTargetA);
             treeNodeVector.removeElement(delTargetA);
             // Removing the node from every childVector detaches it from its parent, whichever
             // node that is.
             DeleteHandlerOnNode(delTargetA);
  	     treeCanvas.lastClosedTreeNode = delTargetA;
       return true;
  }
  else
       return false;
}
/*---------------------------------------------------------------------------------*/
public boolean DeleteNode(String NodeID){
  TreeNode Ch, delTarget = null, P = null;
        boolean SR = false;
        Enumeration e = treeNodeVector.elements();
        while(e.hasMoreElements()){
            Ch = (TreeNode)e.nextElement();
            if(Ch.NodeID.equals(NodeID)){
                delTarget = Ch;
                break;
           }
        }
       // Fails for an unknown ID or for the root.
       if(delTarget == null || delTarget.equals(rootTreeNode))
           return false;
      if (delTarget != null){
        if(delTarget.childVector.size() > 0)
           DeleteAllSubNode(delTarget);
           // The parent becomes opened only when the deleted node was the opened one; its page
           // opens in the deleted node's target.
           if(delTarget.state == 1){
              P = FindParent(delTarget);
              if(P.state == 0){
                   P.state = 1;
                   jumpToUrl(P.TargetURL, delTarget.Target);
              }
           }
           treeNodeVector.removeElement(delTarget);
           DeleteHandlerOnNode(delTarget);
	   treeCanvas.lastClosedTreeNode = delTarget;	   
           return true;
       }
       else
           return false;
      }
  public boolean DeleteNodeR(String NodeID){
   if (DeleteNode(NodeID)){
    repaintTree();
    return true;
   }
  else return false;
 }
/*---------------------------------------------------------------------------------*/
    /* to check whether the first specified Node is a Child/SubChild
    of the second specified Node considered as parent. */
public boolean isParent(String nodeID_child, String nodeID_parent){
   // Walks up the ParentNode chain and compares each ancestor's ID, stopping after the step that
   // reaches "root". With c under b under root, ("c","root") is true at the second step; ("c","c")
   // is false because the child itself is never compared, and a child of "root" exits at once.
   boolean SR = false;
   TreeNode X = FindNode(nodeID_child);
   if (X == null) return false;
   String tempID = nodeID_child;
   TreeNode tempNode = X;
   while (!tempID.equals("root")){
        tempID = tempNode.ParentID;
        tempNode = tempNode.ParentNode;
        if(tempID.equals(nodeID_parent)){
           SR = true;
           break;
         }
    }
    return SR;
    }
/*---------------------------------------------------------------------------------*/
void DeleteHandlerOnNode(TreeNode Ch){
	 // Scans every node, since the node to remove is found by identity in any childVector that
	 // holds it.
	 TreeNode C;
         Enumeration e = treeNodeVector.elements();
         while(e.hasMoreElements()){
            C = (TreeNode)e.nextElement();
	    if (!C.childVector.isEmpty()) 
	       C.childVector.removeElement(Ch);	   
            }
   	
    }
/*---------------------------------------------------------------------------------*/
    /* Return Child NodeID (The first one, in case of few Childes ) */	
public String getFirstChildNodeID(String NodeID){
   TreeNode C;
   Enumeration e = treeNodeVector.elements();
   // The not-found text here is "Not Found" with a capital F, unlike the "Not found" returned by
   // the getters above.
   String SR = "Not Found"; 
   while(e.hasMoreElements()){
          C = (TreeNode)e.nextElement();
   	  if (C.NodeID.equals(NodeID) && C.childVector.size() > 0){
	      Enumeration g = C.childVector.elements();
	      TreeNode T = (TreeNode)g.nextElement();
	      SR = T.NodeID;
	      break;
              }
    }
    return SR;
    }
/*---------------------------------------------------------------------------------*/
public String getParentNodeID(String NodeID){
   // Also returns "Not Found" with a capital F when no node has this ID.
   String SR = "Not Found"; 
   TreeNode C;
   Enumeration e = treeNodeVector.elements();
   while(e.hasMoreElements()){
          C = (TreeNode)e.nextElement();
          if (C.NodeID.equals(NodeID)){
              SR = C.ParentID;
              break;
              }
      }
    return SR;
 }
/*---------------------------------------------------------------------------------*/
TreeNode FindParent(TreeNode CH){
    /* redirect to ParentNode of CH */
    return CH.ParentNode;
    }
/*---------------------------------------------------------------------------------*/
TreeNode FindParentO(TreeNode TN){
    // Finds the parent by searching every node's childVector for TN, returning the first container
    // in list order or null, instead of reading the ParentNode field as FindParent does.
    TreeNode CN, R = null;
    Enumeration e = treeNodeVector.elements();
    loop1:
    while(e.hasMoreElements()){
       CN = (TreeNode)e.nextElement();
       if(CN.childVector.size()> 0){
          Enumeration e1 = CN.childVector.elements();     
          while(e1.hasMoreElements()){
	     if(((TreeNode)e1.nextElement()).equals(TN)){
                R = CN;
    	        break loop1;
	        }             
              }
        }
    }
   return R;
 }
/*---------------------------------------------------------------------------------*/
public String getAppletInfo(){
	// Fixed text returned to an applet viewer's info request.
	return "ETree Applet Version 1.0 \n Author: Alex Sample \n Copyright © 2001 Sample Software Ltd ";
	}

}
