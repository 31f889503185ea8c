/*
 * Checks what ETree.init builds from the applet parameters and the data file: the tree read from
 * the records, the active node and the page opened for it, colours, fonts, margins, images,
 * folders, delimiters and a frame of its own. Each test writes a data file and parameters through
 * PageHost.start, then inspects nodes, ETree fields or a painted shot(). Parameters stay in the
 * map across a second start within one test, so a restart overrides only the values it names.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Collections;
import org.junit.Test;

/** Jobs 1 to 6 and 19: what init builds from the parameters and the data file. */
public class ETreeInitTest extends PageHost {

   @Test public void loadsTheTreeAndOpensTheActiveNode() throws Exception {
      // Only a1's ancestors are expanded, so b1 stays hidden, and init opens exactly one page, the
      // active node's.
      start(SAMPLE, "activenode", "a1");
      assertEquals(2, tree.getCountChildNodes("root"));
      assertEquals("Alpha One", tree.getNodeName("a1"));
      assertEquals("a", tree.getParentNodeID("a1"));
      assertEquals("a1", tree.getANodeID());
      assertTrue(node("a1").show);
      assertFalse(node("b1").show);
      assertEquals(Collections.singletonList(page("a1.html") + " _blank"), shown);
   }

   @Test public void drawsColoursFontsAndMarginsAsGiven() throws Exception {
      // The colour parameters use three forms: hex, a decimal triple and a colour name.
      start(SAMPLE + "c;Gamma;root;c.html;-;-;-;Serif,italic,20\n", "bgcolor", "#FFFF00",
            "selbgcolor", "0,128,0", "bdcolor", "red", "treefont", "Serif,bold,14",
            "leftmargin", "20", "topmargin", "9", "vspace", "6");
      BufferedImage img = shot();
      TreeNode root = node("root");
      // The left edge at x 0 shows the border colour, and the lower middle of the canvas shows
      // plain background.
      assertEquals(0xFF0000, img.getRGB(0, 50) & 0xFFFFFF);
      assertEquals(0xFFFF00, img.getRGB(img.getWidth() / 2, img.getHeight() - 10) & 0xFFFFFF);
      // With no activenode, root is selected, so one pixel past its picture, at mid height, lies
      // the selection background.
      assertEquals(0x008000, img.getRGB(root.xpos + root.width + 1, root.ypos + root.height_pic / 2) & 0xFFFFFF);
      assertEquals(new Font("Serif", Font.BOLD, 14), node("a").f);
      // A font in a record's eighth field overrides treefont for that node.
      assertEquals(new Font("Serif", Font.ITALIC, 20), node("c").f);
      // Worked example: root's x is half its width, plus 5, plus the left margin of 20.
      assertEquals(root.width / 2 + 5 + 20, root.xpos);
      // a is collapsed, so b sits one row height plus a vspace of 6 below it.
      assertEquals(node("a").ypos + tree.disheight + 6, node("b").ypos);
      int top = root.ypos - tree.displacement;
      // The restart keeps the earlier parameters but turns the border off and lowers topmargin
      // from 9 to 5. So x 0 now shows the yellow background, and the top moves up by 4.
      start(SAMPLE, "displayborder", "false", "topmargin", "5");
      assertEquals(0xFFFF00, shot().getRGB(0, 50) & 0xFFFFFF);
      assertEquals(top - 4, node("root").ypos - tree.displacement);
   }

   @Test public void takesImagesPagesAndTargetsFromTheirFolders() throws Exception {
      // The images go under img/ because imageurl names that folder.
      image("img/red.png", 0xFF0000);
      image("img/blue.png", 0x0000FF);
      start(SAMPLE + "c;Gamma;root;c.html;red.png;blue.png;-\nc1;Gamma One;c;c1.html\n",
            "imageurl", "img", "docurl", "pages", "target", "main");
      // With no activenode, root's page opens from the docurl folder in the target parameter's
      // frame.
      assertEquals(page("pages/root.html") + " main", lastShown());
      TreeNode c = node("c");
      // Collapsed, c shows the image from its sixth field, blue; once expanded, it shows the fifth
      // field's red.
      assertEquals(0x0000FF, shot().getRGB(c.xpos + 8, c.ypos + 8) & 0xFFFFFF);
      tree.ExpandNodeR("c");
      assertEquals(0xFF0000, shot().getRGB(c.xpos + 8, c.ypos + 8) & 0xFFFFFF);
      // c1 names no images and reuses the very image object its parent holds.
      assertSame(c.treeNodeImage[1], node("c1").treeNodeImage[1]);
      tree.setActiveNode("b");
      // b's own target overrides the target parameter, while c1, which has none, falls back to it.
      assertEquals(page("pages/b.html") + " side", lastShown());
      tree.setActiveNode("c1");
      assertEquals(page("pages/c1.html") + " main", lastShown());
   }

   @Test public void hiddenRootGivesTheTopRowToItsChildren() throws Exception {
      start(SAMPLE);
      int x = node("root").xpos, y = node("root").ypos;
      // shown keeps its entries across starts, so it is cleared to leave only the second start's
      // page.
      shown.clear();
      start(SAMPLE, "displayroot", "false");
      // With the root hidden, its first child a takes root's place and the selection.
      assertEquals(x, node("a").xpos);
      assertEquals(y, node("a").ypos);
      assertEquals("a", tree.getANodeID());
      assertEquals(Collections.singletonList(page("a.html") + " _blank"), shown);
   }

   @Test public void readsUtf8RecordsUpToTheFirstNonRecord() throws Exception {
      // Each writeUTF record carries a two-byte length before its modified UTF-8 bytes, the form
      // the utf8 charset is expected to read.
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(bytes);
      for (String s : new String[] {"root;Дерево;0;r.html", "a;Ветка;root;a.html", "end", "z;Z;root;z.html"})
         out.writeUTF(s);
      file("tree.txt", bytes.toByteArray());
      // Passing null keeps the file written above.
      start(null, "charset", "utf8");
      assertEquals("Дерево", tree.getNodeName("root"));
      assertEquals("Ветка", tree.getNodeName("a"));
      // The record end has no fields, so reading stops there and z is never loaded.
      assertFalse(tree.isExist("z"));
   }

   @Test public void showsTheTreeInItsOwnFrame() throws Exception {
      start(SAMPLE, "displayframe", "true", "framecaption", "Menu", "framewidth", "320", "frameheight", "240");
      // With displayframe on, the panel sits in a new Frame of its own rather than in the host's
      // frame.
      Frame f = (Frame) tree.Mypanel.getParent();
      assertNotSame(frame, f);
      assertEquals("Menu", f.getTitle());
      assertTrue(f.isVisible());
      assertEquals(new Dimension(320, 240), f.getSize());
   }

   @Test public void splitsRecordsByTheGivenDelimeters() throws Exception {
      start(SAMPLE.replace(';', '|'), "delimeters", "|");
      assertEquals("Beta One", tree.getNodeName("b1"));
      assertEquals("b", tree.getParentNodeID("b1"));
      assertEquals("side", tree.getNodeTarget("b"));
      // Because parameters persist, this second start must set the delimeter back to a semicolon
      // explicitly.
      start(SAMPLE, "delimeters", ";");
      assertEquals("Beta One", tree.getNodeName("b1"));
      assertEquals(2, tree.getCountChildNodes("root"));
   }

   @Test public void endsThePlainFileAtTheFirstNonRecord() throws Exception {
      // The blank line is the first non-record, so b after it is not loaded.
      start("root;Root;0;r.html\na;A;root;a.html\n\nb;B;root;b.html\n");
      assertTrue(tree.isExist("a"));
      assertFalse(tree.isExist("b"));
   }

   @Test public void readsTheThreeColourFormatsAndFallsBackToWhite() throws Exception {
      // grcolor's unreadable value falls back to white.
      start(SAMPLE, "bgcolor", "#FF8000", "fgcolor", "0,128,0", "selbgcolor", "Magenta", "grcolor", "nonsense");
      assertEquals(new Color(255, 128, 0), tree.bgcolor);
      assertEquals(new Color(0, 128, 0), tree.fgcolor);
      assertEquals(Color.magenta, tree.selbgcolor);
      assertEquals(Color.white, tree.grcolor);
   }

   @Test public void readsEachFontStyle() throws Exception {
      start("root;R;0;r.html;-;-;-;Serif,bolditalic,12\np;P;root;p;-;-;-;Serif,plain,12\n"
            + "b;B;root;b;-;-;-;Serif,bold,12\ni;I;root;i;-;-;-;Serif,italic,12\n"
            + "x;X;root;x;-;-;-;Serif,wavy,12\n");
      assertEquals(Font.BOLD | Font.ITALIC, node("root").f.getStyle());
      assertEquals(Font.PLAIN, node("p").f.getStyle());
      assertEquals(Font.BOLD, node("b").f.getStyle());
      assertEquals(Font.ITALIC, node("i").f.getStyle());
      // An unknown style word such as wavy is expected to come out as italic.
      assertEquals(Font.ITALIC, node("x").f.getStyle());
   }

   @Test public void rootRecordSetsItsImagesFontAndTarget() throws Exception {
      image("red.png", 0xFF0000);
      image("blue.png", 0x0000FF);
      // The root record fills all nine fields: three images, a font and a target.
      start("root;R;0;r.html;red.png;blue.png;blue.png;Serif,bold,16;rt\na;A;root;a.html\n");
      TreeNode root = node("root");
      // The root's ninth-field target rt is used when its page opens.
      assertEquals(Collections.singletonList(page("r.html") + " rt"), shown);
      assertEquals(new Font("Serif", Font.BOLD, 16), root.f);
      BufferedImage img = shot();
      assertEquals(0xFF0000, img.getRGB(root.xpos + 8, root.ypos + 8) & 0xFFFFFF);
      // a names no images and is drawn in blue, which root's record gives in its seventh field.
      assertEquals(0x0000FF, img.getRGB(node("a").xpos + 8, node("a").ypos + 8) & 0xFFFFFF);
   }

   @Test public void withoutImginhparChildrenTakeTheDefaultImages() throws Exception {
      image("red.png", 0xFF0000);
      // Only a's record gets images. With imginhpar false, a1 keeps the default image that b1 also
      // has, not a's.
      start(SAMPLE.replace("a.html", "a.html;red.png;red.png;red.png"), "imginhpar", "false");
      assertNotSame(node("a").treeNodeImage[2], node("a1").treeNodeImage[2]);
      assertSame(node("b1").treeNodeImage[2], node("a1").treeNodeImage[2]);
   }

   @Test public void opensAbsoluteUrlsAsGiven() throws Exception {
      // An absolute URL opens unchanged, while a relative one is joined to docurl, which is taken
      // as a folder even without a trailing slash.
      start(SAMPLE.replace("b1.html", "http://localhost/x.html"), "docurl", "http://localhost/docs");
      tree.setActiveNode("b1");
      assertEquals("http://localhost/x.html _blank", lastShown());
      tree.setActiveNode("a");
      assertEquals("http://localhost/docs/a.html _blank", lastShown());
   }

   @Test public void tellsAboutItself() {
      // No start is needed here: the info text comes from a bare ETree.
      assertTrue(new ETree().getAppletInfo().startsWith("ETree Applet Version 1.0"));
   }
}
