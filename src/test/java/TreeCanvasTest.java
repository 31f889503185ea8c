/*
 * Drives the tree the way a user would, posting mouse events to the canvas and scroll events to
 * the panel's scrollbars. Each test then checks which nodes show, which one is selected, which
 * pages open and where the canvas has scrolled. Hover colouring is read back from the canvas's own
 * offscreen image.
 */
import static org.junit.Assert.*;

import java.awt.Event;
import java.awt.Image;
import java.awt.Scrollbar;
import java.awt.image.BufferedImage;
import org.junit.Test;

/** Jobs 7 to 10: what a user does with the mouse and the scrollbars. */
public class TreeCanvasTest extends PageHost {

   @Test public void expanderBoxOpensAndClosesABranch() throws Exception {
      start(SAMPLE, "activenode", "a1");
      // The box on collapsed b expands it, and a second click collapses it again; neither click
      // moves the selection.
      clickBox("b");
      assertTrue(node("b1").show);
      clickBox("b");
      assertFalse(node("b1").show);
      assertEquals("a1", tree.getANodeID());
      int opened = shown.size();
      // Collapsing a, which holds the selected a1, moves the selection to a and opens its page
      // once.
      clickBox("a");
      assertFalse(node("a1").show);
      assertEquals("a", tree.getANodeID());
      assertEquals(opened + 1, shown.size());
      assertEquals(page("a.html") + " _blank", lastShown());
   }

   @Test public void captionClickSelectsAndOpensInItsTarget() throws Exception {
      start(SAMPLE);
      // A caption click both selects and expands b.
      clickCaption("b");
      assertEquals("b", tree.getANodeID());
      assertEquals(0, node("root").state);
      assertTrue(node("b1").show);
      assertEquals(page("b.html") + " side", lastShown());
      int opened = shown.size();
      // Clicking the caption that is already selected opens nothing new.
      clickCaption("b");
      assertEquals(opened, shown.size());
   }

   @Test public void hoveredCaptionTakesTheMouseOverColour() throws Exception {
      start(SAMPLE, "mouseovercolor", "#00FF00", "fgcolor", "#0000FF");
      TreeNode a = node("a");
      // The canvas is not scrolled here, so tree coordinates serve as canvas ones.
      mouse(Event.MOUSE_MOVE, a.xpos + a.width + 5, a.ypos + a.height_pic / 2);
      assertTrue(captionHas(a, 0x00FF00));
      mouse(Event.MOUSE_MOVE, 1, 1);
      assertFalse(captionHas(a, 0x00FF00));
      assertTrue(captionHas(a, 0x0000FF));
   }

   boolean captionHas(TreeNode n, int rgb) {
      BufferedImage img = (BufferedImage) tree.treeCanvas.offscreenImg;
      // The search starts one picture width right of xpos, spans discSize pixels across and the
      // caption height down, starting half an ascent above the middle.
      int top = n.ypos + n.height_pic / 2 - n.fm.getAscent() / 2;
      for (int x = n.xpos + n.width; x < n.xpos + n.width + n.discSize; x++)
         for (int y = top; y < top + n.height_cap; y++)
            if ((img.getRGB(x, y) & 0xFFFFFF) == rgb) return true;
      return false;
   }

   @Test public void scrollbarsMoveTheTree() throws Exception {
      StringBuilder data = new StringBuilder("root;Root;0;r.html\n");
      // 99 children plus a long caption and a grandchild make the tree taller and wider than the
      // frame.
      for (int i = 0; i < 99; i++) data.append("n" + i + ";Node " + i + ";root;n.html\n");
      data.append("wide;" + new String(new char[80]).replace('\0', 'W') + ";root;w.html\n");
      start(data + "deep;Deep;n98;deep.html\n", "verticalincrement", "2", "horizontalincrement", "3");
      Scrollbar hs = tree.Mypanel.hs;
      hs.postEvent(new Event(hs, Event.SCROLL_LINE_DOWN, null));
      // One horizontal line moves by 3 W widths, less one pixel.
      assertEquals(tree.fm.charWidth('W') * 3 - 1, -tree.treeCanvas.x);
      Scrollbar vs = tree.Mypanel.vs;
      assertTrue(vs.isVisible());
      // Worked example: one vertical line is two rows of height plus vspace, less one pixel.
      int line = (node("root").height + tree.vspace) * 2 - 1;
      vs.postEvent(new Event(vs, Event.SCROLL_LINE_DOWN, null));
      assertEquals(line, vs.getValue());
      assertEquals(-line, tree.treeCanvas.y);
      vs.postEvent(new Event(vs, Event.SCROLL_PAGE_DOWN, null));
      // A page down adds the canvas height less 10.
      assertEquals(line + tree.treeCanvas.getHeight() - 10, vs.getValue());
      vs.setValue(7);
      vs.postEvent(new Event(vs, Event.SCROLL_ABSOLUTE, null));
      assertEquals(-7, tree.treeCanvas.y);
      // A line up from 7 clamps at 0.
      vs.postEvent(new Event(vs, Event.SCROLL_LINE_UP, null));
      assertEquals(0, tree.treeCanvas.y);
      // Selecting deep, which is hidden under n98, is expected to expand its parent and scroll so
      // its whole row fits in the canvas.
      tree.setActiveNodeR("deep");
      shot();
      int top = node("deep").ypos + tree.treeCanvas.y;
      assertTrue(top > 0 && top + tree.disheight < tree.treeCanvas.getHeight());
   }
}
