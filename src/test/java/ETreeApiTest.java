/*
 * Checks the public methods that a page script calls on ETree. Each test loads the six-node SAMPLE
 * tree through PageHost.start and then works on the ETree left in the tree field. Answers are read
 * back through the same getters, node() and shot() check what is drawn, and the shown list records
 * each page opened with its target. Calls that name an unknown id or place are expected to fail
 * and leave the tree as it was.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/** Jobs 11 to 18: the public methods page scripts call. */
public class ETreeApiTest extends PageHost {

   @Test public void answersForTheSelectedNode() throws Exception {
      // a2 is the second child of a, so its index among its siblings is 1. Its record names no
      // target, so the default _blank comes back.
      start(SAMPLE, "activenode", "a2");
      assertEquals("Alpha Two", tree.getANodeName());
      assertEquals("a2", tree.getANodeID());
      assertEquals("a2.html", tree.getANodeURL());
      assertEquals("_blank", tree.getANodeTarget());
      assertEquals(1, tree.getANodeIndex());
   }

   @Test public void answersForAnyNode() throws Exception {
      start(SAMPLE);
      assertEquals("Beta", tree.getNodeName("b"));
      assertEquals("b.html", tree.getNodeURL("b"));
      assertEquals("side", tree.getNodeTarget("b"));
      assertTrue(tree.isExist("b1"));
      assertEquals("Alpha One", tree.FindNode("a1").thisProgramName);
      assertEquals(1, tree.getNodeIndex("a2"));
      assertEquals("a2", tree.getNodeIDByIndex(1, "a"));
      assertEquals(2, tree.getCountChildNodes("a"));
      assertEquals("b1", tree.getFirstChildNodeID("b"));
      assertEquals("b", tree.getParentNodeID("b1"));
      // isParent holds for any ancestor, not only the direct parent: root is a1's grandparent
      // here.
      assertTrue(tree.isParent("a1", "root"));
      assertFalse(tree.isParent("a1", "b"));
   }

   @Test public void answersForAnUnknownNodeOrPlace() throws Exception {
      start(SAMPLE);
      assertFalse(tree.isExist("zz"));
      assertNull(tree.FindNode("zz"));
      assertEquals("Not found", tree.getNodeName("zz"));
      assertEquals("Not found", tree.getNodeURL("zz"));
      assertEquals("Not found", tree.getNodeTarget("zz"));
      assertEquals(-1, tree.getNodeIndex("zz"));
      // root has no siblings yet still reports index 0, while an unknown id gives -1.
      assertEquals(0, tree.getNodeIndex("root"));
      // a has two children, so index 2 is one past the end; both it and a negative index give the
      // not-found text.
      assertEquals("Not found", tree.getNodeIDByIndex(2, "a"));
      assertEquals("Not found", tree.getNodeIDByIndex(-1, "a"));
      assertEquals(-1, tree.getCountChildNodes("zz"));
      // a1 is a leaf, so it has no first child to return.
      assertEquals("Not Found", tree.getFirstChildNodeID("a1"));
      assertEquals("Not Found", tree.getParentNodeID("zz"));
   }

   @Test public void addsANode() throws Exception {
      image("red.png", 0xFF0000);
      start(SAMPLE);
      // The ninth field sets the target, and the seventh names the picture drawn for this
      // childless node. The picture is found by its red pixel 8 pixels into the 16-pixel image.
      assertTrue(tree.AddNodeR("c;Gamma;b;c.html;-;-;red.png;-;other"));
      assertEquals("b", tree.getParentNodeID("c"));
      assertEquals("c", tree.getNodeIDByIndex(1, "b"));
      assertEquals("other", tree.getNodeTarget("c"));
      assertTrue(node("c").show);
      // The new node is expected to be visible and drawn below b1, the sibling before it.
      assertTrue(node("c").ypos > node("b1").ypos);
      // Masking with 0xFFFFFF drops the alpha byte, so only the colour is compared.
      assertEquals(0xFF0000, shot().getRGB(node("c").xpos + 8, node("c").ypos + 8) & 0xFFFFFF);
   }

   @Test public void deletesANodeWithItsBranch() throws Exception {
      start(SAMPLE, "activenode", "a1");
      // Deleting b takes b1 with it and leaves a as root's only child; the selection on a1 is
      // untouched.
      assertTrue(tree.DeleteNodeR("b"));
      assertFalse(tree.isExist("b"));
      assertFalse(tree.isExist("b1"));
      assertEquals(1, tree.getCountChildNodes("root"));
      assertEquals("a1", tree.getANodeID());
      // Deleting the selected a1 moves the selection to its parent a and opens a.html in the
      // default target.
      assertTrue(tree.DeleteANodeR());
      assertFalse(tree.isExist("a1"));
      assertEquals("a", tree.getANodeID());
      assertEquals(page("a.html") + " _blank", lastShown());
      // a2 moves up to be a's first child.
      assertEquals("a2", tree.getFirstChildNodeID("a"));
      tree.setActiveNode("a2");
      assertTrue(tree.DeleteANode());
      // With its last child gone, a no longer counts as having children.
      assertFalse(node("a").haveChild);
   }

   @Test public void deletingTheSelectedNodeSelectsItsParent() throws Exception {
      start(SAMPLE, "activenode", "b1");
      assertTrue(tree.DeleteNode("b1"));
      assertEquals("b", tree.getANodeID());
      assertTrue(lastShown().startsWith(page("b.html") + " "));
      tree.setActiveNode("root");
      // root cannot be deleted, even when it is selected.
      assertFalse(tree.DeleteANode());
      assertTrue(tree.isExist("root"));
   }

   @Test public void movesANodeToAnotherParent() throws Exception {
      start(SAMPLE);
      assertTrue(tree.ChangeParentR("a1", "b"));
      assertEquals("b", tree.getParentNodeID("a1"));
      // a1 goes to the end of b's children, after b1, so its index is 1.
      assertEquals("a1", tree.getNodeIDByIndex(1, "b"));
      assertEquals(1, tree.getCountChildNodes("a"));
      assertTrue(tree.isParent("a1", "b"));
      assertTrue(node("a1").show);
   }

   @Test public void unknownNodesChangeNothing() throws Exception {
      start(SAMPLE);
      // A parent that does not exist makes the add fail.
      assertFalse(tree.AddNode("c;Gamma;zz;c.html"));
      assertFalse(tree.isExist("c"));
      assertFalse(tree.DeleteNode("zz"));
      assertFalse(tree.DeleteNode("root"));
      assertFalse(tree.ChangeParent("zz", "a"));
      assertFalse(tree.ChangeParent("a1", "zz"));
      assertEquals("a", tree.getParentNodeID("a1"));
      assertEquals(2, tree.getCountChildNodes("a"));
      // The six SAMPLE nodes remain, so none of the failed calls added or removed a node.
      assertEquals(6, tree.treeNodeVector.size());
   }

   @Test public void reordersNodes() throws Exception {
      start(SAMPLE, "activenode", "a2");
      // Moving b to index 0 puts it before a, both in the sibling order and on screen.
      assertTrue(tree.setNodeIndexR("b", 0));
      assertEquals("b", tree.getNodeIDByIndex(0, "root"));
      assertTrue(node("b").ypos < node("a").ypos);
      // The selected a2 moves to the front of a's children.
      assertTrue(tree.setANodeIndexR(0));
      assertEquals("a2", tree.getNodeIDByIndex(0, "a"));
   }

   @Test public void clampsTheNewIndexIntoTheSiblings() throws Exception {
      start(SAMPLE, "activenode", "a1");
      // a has two children, so 7 clamps to the last index 1 and -1 clamps to 0; the same holds for
      // the selected node.
      assertTrue(tree.setNodeIndex("a1", 7));
      assertEquals(1, tree.getNodeIndex("a1"));
      assertTrue(tree.setNodeIndex("a1", -1));
      assertEquals(0, tree.getNodeIndex("a1"));
      assertTrue(tree.setANodeIndex(5));
      assertEquals(1, tree.getANodeIndex());
      // root has no parent to reorder within, so the call fails.
      assertFalse(tree.setNodeIndex("root", 0));
      assertFalse(tree.setNodeIndex("zz", 0));
   }

   @Test public void renamesAndRelinksNodes() throws Exception {
      start(SAMPLE, "activenode", "a1");
      assertTrue(tree.setANodeNameR("First"));
      assertEquals("First", tree.getNodeName("a1"));
      assertTrue(tree.setNodeNameR("b", "Second"));
      assertEquals("Second", tree.getNodeName("b"));
      // Changing the selected node's URL reopens its page in the node's target.
      assertTrue(tree.setANodeURL("new.html"));
      assertEquals("new.html", tree.getANodeURL());
      assertEquals(page("new.html") + " _blank", lastShown());
      // The count taken here shows that setting the same URL again, or a URL on a node that is not
      // selected, opens nothing more.
      int opened = shown.size();
      assertTrue(tree.setANodeURL("new.html"));
      assertTrue(tree.setNodeURL("b", "bb.html"));
      assertEquals("bb.html", tree.getNodeURL("b"));
      assertEquals(opened, shown.size());
      assertFalse(tree.setNodeName("zz", "X"));
   }

   @Test public void expandsAndSelectsNodes() throws Exception {
      start(SAMPLE);
      assertTrue(tree.ExpandNodeR("a"));
      assertTrue(node("a1").show);
      // Selecting b1 while b is collapsed makes b1 visible and opens its page.
      assertTrue(tree.setActiveNodeR("b1"));
      assertEquals("b1", tree.getANodeID());
      assertTrue(node("b1").show);
      assertEquals(page("b1.html") + " _blank", lastShown());
      assertFalse(tree.setActiveNode("zz"));
      assertFalse(tree.ExpandNode("zz"));
   }
}
