/*
 * Stands in for the browser around an ETree under test. start fills the parameter map and data
 * file and then calls init on a framed ETree; the helpers below let subclasses read nodes, paint
 * the canvas, build expected page URLs and post mouse events. Pages the tree opens come back
 * through showDocument into shown, and every frame is disposed after each test.
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;
import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.TestRule;
import org.junit.runners.model.Statement;

/**
 * The page's part in the tests: the AppletStub and AppletContext a browser hands ETree, parameters
 * from a map, the document in a temporary folder, showDocument recorded. Every test runs on the
 * event thread, where the host calls init and delivers events.
 */
public abstract class PageHost implements AppletStub, AppletContext {

   /**
    * Six records of id;name;parent;url, with 0 as the root's parent. b's ninth field names its
    * target, and the dashes hold the places of the fields it leaves unset.
    */
   static final String SAMPLE = "root;Root;0;root.html\n"
       + "a;Alpha;root;a.html\n"
       + "a1;Alpha One;a;a1.html\n"
       + "a2;Alpha Two;a;a2.html\n"
       + "b;Beta;root;b.html;-;-;-;-;side\n"
       + "b1;Beta One;b;b1.html\n";

   @Rule public TemporaryFolder dir = new TemporaryFolder();
   /**
    * invokeAndWait would wrap a failure from the body, so the throwable is caught inside and
    * rethrown as it is on the test thread, keeping the assertion message.
    */
   @Rule public TestRule onEventThread = (base, d) -> new Statement() {
      public void evaluate() throws Throwable {
         Throwable[] thrown = new Throwable[1];
         EventQueue.invokeAndWait(() -> {
            try { base.evaluate(); } catch (Throwable t) { thrown[0] = t; }
         });
         if (thrown[0] != null) throw thrown[0];
      }
   };

   /**
    * Neither the map nor the list is cleared by start, so a second start in one test keeps earlier
    * parameters and pages.
    */
   Hashtable<String, String> params = new Hashtable<>();
   Vector<String> shown = new Vector<>();
   Frame frame;
   ETree tree;

   @After public void close() {
      // Disposes every frame, including one that ETree opens itself for displayframe.
      for (Frame f : Frame.getFrames()) f.dispose();
   }

   void file(String name, String text) throws Exception {
      // ISO-8859-1 writes each char below 256 as one byte, so plain data files go out unchanged.
      file(name, text.getBytes("ISO-8859-1"));
   }

   void file(String name, byte[] data) throws Exception {
      File f = new File(dir.getRoot(), name);
      // Creates subfolders such as img for names that carry a path.
      f.getParentFile().mkdirs();
      Files.write(f.toPath(), data);
   }

   /** Writes the data file, shows an ETree in a frame and runs init as the host does. */
   ETree start(String data, String... nameValue) throws Exception {
      // A null data keeps whatever tree.txt already holds.
      if (data != null) file("tree.txt", data);
      params.put("datafile", "tree.txt");
      for (int i = 0; i < nameValue.length; i += 2) params.put(nameValue[i], nameValue[i + 1]);
      frame = new Frame();
      tree = new ETree();
      // The stub is set before init so that parameters, bases and showDocument come from this
      // host.
      tree.setStub(this);
      frame.add(tree);
      frame.setSize(300, 400);
      frame.setVisible(true);
      tree.init();
      // After init the frame is laid out and the canvas painted once, so it has its size and has
      // drawn before the test reads it.
      frame.validate();
      shot();
      return tree;
   }

   /** What the canvas shows: its paint drawn into an image of its size. */
   BufferedImage shot() {
      TreeCanvas c = tree.treeCanvas;
      // Painting into a fresh image of the canvas size lets pixels be read without relying on the
      // screen.
      BufferedImage img = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
      c.paint(img.getGraphics());
      return img;
   }

   /** A square image of one colour, for a record or parameter to name. */
   void image(String name, int rgb) throws Exception {
      BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
      // 256 is 16 by 16: i % 16 gives the column and i / 16 the row.
      for (int i = 0; i < 256; i++) img.setRGB(i % 16, i / 16, rgb);
      java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
      javax.imageio.ImageIO.write(img, "png", png);
      file(name, png.toByteArray());
   }

   TreeNode node(String id) {
      return tree.FindNode(id);
   }

   String lastShown() {
      return shown.isEmpty() ? null : shown.lastElement();
   }

   String page(String name) throws Exception {
      // Resolves a name against the temporary folder, giving the form that opened URLs take in
      // shown.
      return new URL(dir.getRoot().toURI().toURL(), name) + "";
   }

   void mouse(int id, int x, int y) {
      TreeCanvas c = tree.treeCanvas;
      // Posts an old-style java.awt.Event at canvas coordinates, the event model the canvas
      // handles.
      c.postEvent(new java.awt.Event(c, 0, id, x, y, 0, 0));
   }

   void clickCaption(String id) {
      TreeNode n = node(id);
      // The caption starts 5 pixels past the picture. Adding the canvas offset turns tree
      // coordinates into canvas ones once the canvas has scrolled.
      mouse(java.awt.Event.MOUSE_DOWN, n.xpos + n.width + 5 + tree.treeCanvas.x,
            n.ypos + n.height_pic / 2 + tree.treeCanvas.y);
   }

   void clickBox(String id) {
      TreeNode n = node(id);
      // One pixel beyond half the picture width, to the left of xpos, falls on the expander box.
      mouse(java.awt.Event.MOUSE_DOWN, n.xpos - n.width / 2 - 1 + tree.treeCanvas.x,
            n.ypos + n.height_pic / 2 + tree.treeCanvas.y);
   }

   public boolean isActive() { return true; }
   public URL getDocumentBase() {
      // page.html serves only as a base: names resolve to siblings in the temporary folder.
      try { return new URL(dir.getRoot().toURI().toURL(), "page.html"); }
      catch (Exception e) { throw new RuntimeException(e); }
   }
   public URL getCodeBase() { return getDocumentBase(); }
   public String getParameter(String name) { return params.get(name); }
   public AppletContext getAppletContext() { return this; }
   public void appletResize(int width, int height) { }

   public AudioClip getAudioClip(URL url) { return null; }
   public Image getImage(URL url) { return Toolkit.getDefaultToolkit().createImage(url); }
   public Applet getApplet(String name) { return null; }
   public Enumeration<Applet> getApplets() { return new Vector<Applet>().elements(); }
   /**
    * Without a target, the call is recorded with _self.
    */
   public void showDocument(URL url) { showDocument(url, "_self"); }
   public void showDocument(URL url, String target) { shown.addElement(url + " " + target); }
   public void showStatus(String status) { }
   public void setStream(String key, InputStream stream) { }
   public InputStream getStream(String key) { return null; }
   public Iterator<String> getStreamKeys() { return null; }
}
