/*
 * Wraps the tree canvas in a panel with a horizontal scrollbar below it and a vertical one at the
 * right, both hidden at first. handleEvent turns each scroll event into a new scrollbar value and
 * then calls scrollTree. scrollTree reads those values back, stores them negated in treeCanvas.x
 * and y, and redraws the canvas's offscreen image at that offset inside a clip rectangle.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.util.Vector;

class TreeScroller extends Panel {

  TreeCanvas treeCanvas;
	Scrollbar vs;
	Scrollbar hs;
	ETree eTree;
	TreeNode treeNode;

	int HscrollPercent, VscrollPercent;
	boolean vs_visible,hs_visible;

	TreeScroller(ETree tpc, Vector tv) {
		eTree = tpc;
		setLayout(new BorderLayout(0,0));

		vs = new Scrollbar(Scrollbar.VERTICAL,0,10,0,465);
		hs = new Scrollbar(Scrollbar.HORIZONTAL,0,10,0,285);
		vs.hide();
		hs.hide();

		treeCanvas = new TreeCanvas(eTree,tv, hs,vs);

		add("Center",treeCanvas);
		add("South", hs);
		add("East",vs);

		setBackground(Color.white);

		eTree.treeCanvas = treeCanvas;

	}

	public boolean handleEvent(Event evt) {

		switch ( evt.id ) {
			case Event.SCROLL_LINE_UP:
				// A line step is the width of 'W' times horizontalincrement, minus one; a 10-pixel
				// 'W' and increment 3 give 29. Vertically the unit is the root row height plus
				// vspace.
				int lengx = (eTree.fm.charWidth('W')) * eTree.horizontalincrement - 1 ;
				int lengy = ((eTree.rootTreeNode.height+eTree.vspace)) * eTree.verticalincrement - 1 ;

				if ( evt.target.equals(vs) )
					vs.setValue(vs.getValue()-lengy);
				else
					hs.setValue(hs.getValue()-lengx);
				scrollTree(treeCanvas.getGraphics());
				return super.handleEvent(evt);

			case Event.SCROLL_LINE_DOWN:
				int lenx = (eTree.fm.charWidth('W')) * eTree.horizontalincrement - 1 ;
				int leny = ((eTree.rootTreeNode.height+eTree.vspace)) * eTree.verticalincrement - 1 ;

				if ( evt.target.equals(vs) )
					vs.setValue(vs.getValue()+leny);
				else
					hs.setValue(hs.getValue()+lenx);
				scrollTree(treeCanvas.getGraphics());
				return super.handleEvent(evt);

			case Event.SCROLL_PAGE_UP:
				// A page step is the canvas size less a 10-pixel overlap.
				if (evt.target.equals(vs))
				    vs.setValue(vs.getValue() - treeCanvas.size().height + 10);
				else
				    hs.setValue(hs.getValue() - treeCanvas.size().width + 10);
				scrollTree(treeCanvas.getGraphics());
				return super.handleEvent(evt);

			case Event.SCROLL_PAGE_DOWN:
				if (evt.target.equals(vs))
				    vs.setValue(vs.getValue() + treeCanvas.size().height - 10);
				else
				    hs.setValue(hs.getValue() + treeCanvas.size().width - 10);
				scrollTree(treeCanvas.getGraphics());
				return super.handleEvent(evt);

			case Event.SCROLL_ABSOLUTE:
				// The scrollbar already holds the dragged value, so only a redraw is needed.
				scrollTree(treeCanvas.getGraphics());
				return super.handleEvent(evt);

			default:
				return super.handleEvent(evt);
		}
	}

	public void scrollTree(Graphics g)
    {
	int vv = 1;
	treeNode = eTree.rootTreeNode;
	int w = treeCanvas.MaxWidth();
	int h = treeCanvas.MaxHeight();

	float hxx = 0.0f, vyy = 0.0f;


	// Offsets apply only when the tree is larger than the canvas in that direction.
	hxx = w > treeCanvas.size().width ? hs.getValue() : 0.F;
	vyy = h > treeCanvas.size().height ? vs.getValue()   : 0.F;

	// With vs at 40, the image is drawn at y -40.
	treeCanvas.x = -(int)hxx;
	treeCanvas.y = -(int)vyy;

	// The clip starts one pixel in and is one pixel shorter on each side without a scrollbar; with
	// only vs visible on a 200 by 100 canvas it is 199 by 98.
	if (eTree.displayBorder)
	    {
		if ( vs.isVisible() && hs.isVisible() )
			g.clipRect(vv,vv,treeCanvas.size().width-vv,treeCanvas.size().height-vv);
		else if ( vs.isVisible() )
			g.clipRect(vv,vv,treeCanvas.size().width-vv,treeCanvas.size().height-(vv+1));
		else if ( hs.isVisible() )
			g.clipRect(vv,vv,treeCanvas.size().width-(vv+1),treeCanvas.size().height-vv);
		else
			g.clipRect(vv,vv,treeCanvas.size().width-(vv+1),treeCanvas.size().height-(vv+1));

		g.drawImage(treeCanvas.offscreenImg,
			    treeCanvas.x,
			    treeCanvas.y,this);
		g.setColor(Color.black);
	    }
	else
	    {
		g.clipRect(0,0,treeCanvas.size().width,treeCanvas.size().height);
		g.drawImage(treeCanvas.offscreenImg,
			    treeCanvas.x,
			    treeCanvas.y, this);
		g.setColor(Color.black);
	    }
	// g is the canvas graphics that handleEvent took for this scroll; it is released here.
	g.dispose();

    }
}
