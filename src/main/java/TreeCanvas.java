/*
 * Draws a collapsible tree into an offscreen image and copies it onto an AWT canvas, scrolled by
 * offsets x and y that the panel's scroll bars drive. Nodes come from the shared treeNodeVector,
 * and each node's xpos, ypos, show, active and state fields decide what paint draws. Mouse clicks
 * toggle a node's expansion or select it, then re-run layout from the root and repaint. Clicks set
 * lastOpenTreeNode or lastClosedTreeNode, and the next paint reads and clears them to adjust the
 * scroll. Hover events repaint a single caption through the offscreen image that paint created, so
 * paint must run first.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Scrollbar;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Canvas that renders an ETree's nodes and turns mouse input into changes to their expansion and
 * selection.
 */
class TreeCanvas extends Canvas
{
	ETree eTree;
	Vector treeNodeVector;
	/**
	 * Node last visited by the hit-test loops; changeState reads it to pick the URL to open.
	 */
	TreeNode treeNode;
	TreeNode childTreeNode;
	
	/**
	 * Position at which the offscreen image is drawn; hit tests add it to node coordinates to get
	 * canvas coordinates.
	 */
	int x;
	int y;

	Image offscreenImg;

	int discSize			= 200;

	/**
	 * Node whose caption currently has the hover colour; starts as the root.
	 */
	TreeNode thisTreeNode;
	Graphics og;
	Font f;

	/**
	 * Set by a click that expands or selects a node; the next paint scrolls so that node's visible
	 * subtree shows, then clears it.
	 */
	TreeNode lastOpenTreeNode;
	TreeNode lastClosedTreeNode;

	int NodeNumber			= 1;

	/**
	 * Counts paints since the last System.gc call.
	 */
	int redraw				= 1;

	TreeCanvas(ETree eTree, Vector treeNodeVector, Scrollbar hs, Scrollbar vs)
	{
		this.eTree = eTree;
		this.treeNodeVector = treeNodeVector;
		
		setBackground(eTree.bgcolor);
		// Starting the hover node at the root means the first hover elsewhere repaints the root
		// caption in fgcolor.
		thisTreeNode = eTree.rootTreeNode;
	}
	
	/**
	 * Returns the first entry of childVector, or null when the node has no children.
	 */
	TreeNode findFirstChild(TreeNode tnode)
	{
		TreeNode node = null;
		
		Enumeration e = tnode.childVector.elements();
		if(e.hasMoreElements())
			node = (TreeNode)e.nextElement();
			
		return node;
	}
	
	/**
	 * Skips AWT's default background clear before paint, because paint covers the whole canvas
	 * with the offscreen image anyway.
	 */
	public void update(Graphics g)
	{
		paint(g);
	}
	
	public void paint(Graphics g)
	{
		TreeNode tNode = eTree.rootTreeNode;

		// Hides or shows each scroll bar depending on whether the content fits, and lays out the
		// panel again after each change. Hiding a bar also resets its offset to 0 so the content
		// is no longer shifted.
		if(MaxHeight() < size().height)
		{
			if(eTree.Mypanel.vs.isVisible())
			{
				eTree.Mypanel.vs.hide();
				eTree.Mypanel.getLayout().layoutContainer(eTree.Mypanel);
				y = 0;
			}
		}
		else
		{
			if(!eTree.Mypanel.vs.isVisible())
			{
				eTree.Mypanel.vs.show();
				eTree.Mypanel.getLayout().layoutContainer(eTree.Mypanel);
			}
		}
		
		if(MaxWidth() < size().width)
		{
			if(eTree.Mypanel.hs.isVisible())
			{
				eTree.Mypanel.hs.hide();
				eTree.Mypanel.getLayout().layoutContainer(eTree.Mypanel);
				x = 0;
			}
		}
		else
		{
			if(!eTree.Mypanel.hs.isVisible())
			{
				eTree.Mypanel.hs.show();
				eTree.Mypanel.getLayout().layoutContainer(eTree.Mypanel);
			}
		}

		offscreenImg = null;
		// The image is at least the canvas size, plus a 40-pixel margin past the content; for
		// example, 300x500 content on a 400x400 canvas gives a 400x540 image.
		offscreenImg = createImage(Math.max(MaxWidth() + 40, size().width) , Math.max(MaxHeight() + 40, size().height));
		
		og = offscreenImg.getGraphics();
  		og.setColor(eTree.bgcolor);
  		og.setFont(tNode.f);
  		og.setColor(eTree.bgcolor);
  		
		og.fillRect(0, 0, offscreenImg.getWidth(this), offscreenImg.getHeight(this));
		og.setColor(eTree.grcolor);

		// First pass: draw the vertical dotted line from each expanded node down to its last
		// child, so that icons drawn in the second pass lie on top.
		for (Enumeration e = treeNodeVector.elements() ; e.hasMoreElements() ;)
		{
			TreeNode treeNode = (TreeNode)e.nextElement();

			if (treeNode.active)
			{
				childTreeNode = findLastChild(treeNode);

				// With the root hidden, the line runs from the first to the last top-level child
				// instead of starting at the root icon.
				if(treeNode.root && eTree.displayRoot == false)
				{
					TreeNode firstChild = findFirstChild(treeNode);
					
					drawVertDot(treeNode.xpos + treeNode.width / 2, 
								firstChild.ypos + firstChild.height_pic / 2, 
								treeNode.xpos + treeNode.width / 2, 
								childTreeNode.ypos + childTreeNode.height_pic / 2, og
								);
						
					continue;
				}
				
				if(childTreeNode != null && childTreeNode.show == true)
				{
					drawVertDot(treeNode.xpos + treeNode.width / 2,
								treeNode.ypos + treeNode.height_pic / 2,
								treeNode.xpos + treeNode.width / 2,
								childTreeNode.ypos + childTreeNode.height_pic / 2, og
								);
				}
			}
		}

		for (Enumeration e = treeNodeVector.elements() ; e.hasMoreElements() ;)
		{
			TreeNode treeNode = (TreeNode)e.nextElement();

			if(treeNode.root && eTree.displayRoot == false)
				continue;
			
			if(treeNode.show == false)
				continue;

			// Icon index 1 is an expanded parent, 0 a collapsed parent and 2 a leaf.
			if (treeNode.haveChild)
			{
				if (treeNode.active)
					og.drawImage(treeNode.treeNodeImage[1], treeNode.xpos, treeNode.ypos, this);
				else
					og.drawImage(treeNode.treeNodeImage[0], treeNode.xpos, treeNode.ypos, this);
			}
			else
				og.drawImage(treeNode.treeNodeImage[2], treeNode.xpos, treeNode.ypos, this);

			// A selected caption gets a selbgcolor box as wide as discSize behind its text.
			if(treeNode.state == 1)			//marked
			{
				og.setColor(eTree.selbgcolor);
				
				og.fillRect(treeNode.xpos + treeNode.width, treeNode.ypos + treeNode.height_pic / 2 - treeNode.fm.getAscent() / 2, 
							treeNode.discSize, treeNode.height_cap);
				og.setColor(eTree.selfgcolor);
			}
			else
			{
				og.setColor(eTree.fgcolor);
			}
			
			og.setFont(treeNode.f);
			og.drawString(treeNode.thisProgramName, treeNode.xpos + treeNode.width + 3,
						treeNode.ypos + treeNode.height_pic / 2 + treeNode.fm.getAscent() / 2 
						);

			og.setColor(eTree.grcolor);

			drawHorDot(treeNode.xpos - treeNode.width / 2,
			 			treeNode.ypos + treeNode.height_pic / 2, 
			 			treeNode.xpos, 
			 			treeNode.ypos + treeNode.height_pic / 2, og
			 			);		
			
			// For a parent node, draws an 8x8 box centred on the connector: a minus sign when
			// expanded, or a plus when collapsed (the added vertical stroke). The box is gray when
			// the line colour is black.
			if (treeNode.haveChild)
			{
				og.setColor(eTree.bgcolor);
				og.fillRect(treeNode.xpos - treeNode.width / 2 - 5, 
							treeNode.ypos + treeNode.height_pic / 2 - 4, 
							8, 8);
						
				if(eTree.grcolor.equals(Color.black))
					og.setColor(Color.gray);
				else
					og.setColor(eTree.grcolor);

				og.drawLine(treeNode.xpos - treeNode.width / 2 - 5,
							treeNode.ypos + treeNode.height_pic / 2 - 4, 
							treeNode.xpos - treeNode.width / 2 + 3,
							treeNode.ypos + treeNode.height_pic / 2 - 4);
						
				og.drawLine(treeNode.xpos - treeNode.width / 2 - 5,
							treeNode.ypos + treeNode.height_pic / 2 + 4,
							treeNode.xpos - treeNode.width / 2 + 3,
							treeNode.ypos + treeNode.height_pic / 2 + 4);

				og.drawLine(treeNode.xpos - treeNode.width / 2 - 5,
							treeNode.ypos + treeNode.height_pic / 2 - 4,
							treeNode.xpos - treeNode.width / 2 - 5,
							treeNode.ypos + treeNode.height_pic / 2 + 4);

				og.drawLine(treeNode.xpos - treeNode.width / 2 + 3,
							treeNode.ypos + treeNode.height_pic / 2 - 4,
							treeNode.xpos - treeNode.width / 2 + 3,
							treeNode.ypos + treeNode.height_pic / 2 + 4);

				og.setColor(eTree.grcolor);

				if (treeNode.active)
				{
					og.drawLine(treeNode.xpos - treeNode.width / 2 - 3,
								treeNode.ypos + treeNode.height_pic / 2,
								treeNode.xpos - treeNode.width / 2 + 1,
								treeNode.ypos + treeNode.height_pic / 2);
				}
				else
				{
					og.drawLine(treeNode.xpos - treeNode.width / 2 - 3,
								treeNode.ypos + treeNode.height_pic / 2,
								treeNode.xpos - treeNode.width / 2 + 1,
								treeNode.ypos + treeNode.height_pic / 2);
								
					og.drawLine(treeNode.xpos - treeNode.width / 2 - 1,
								treeNode.ypos + treeNode.height_pic / 2 - 2,
								treeNode.xpos - treeNode.width / 2 - 1,
								treeNode.ypos + treeNode.height_pic / 2 + 2);
				}
			}
		}
		
		// Scroll range runs from 0 to the content extent plus margin minus the canvas size, with a
		// visible amount of 10.
		eTree.Mypanel.hs.setValues(eTree.Mypanel.hs.getValue(), 10, 0 ,
								MaxWidth() + eTree.rightmargin - size().width);
								
		eTree.Mypanel.vs.setValues(eTree.Mypanel.vs.getValue(), 10, 0 ,
								MaxHeight() + eTree.bottommargin - size().height);

		float betweenX = 0;
		float betweenY = 0;

		// The scroll value counts as the view's top (or left) edge only while content overflows;
		// otherwise the edge is 0.
		int betweenY_i = MaxHeight();
		if(betweenY_i > size().height)
			betweenY = eTree.Mypanel.vs.getValue();
			
		int betweenX_i = MaxWidth();
		if(betweenX_i > size().width)
			betweenX = eTree.Mypanel.hs.getValue();
			
		if(lastOpenTreeNode != null)
		{
			int topBorder = (int)betweenY;
			int leftBorder = (int)betweenX;
			int bottomBorder = topBorder + size().height;
			int rightBorder = leftBorder + size().width;
			
			TreeNode finalChild = findFinalChild(lastOpenTreeNode);

			// Scrolls when the deepest visible descendant falls below the view or the opened node
			// sits above it. The smaller of the two shifts wins, so the opened node never goes
			// past the top. Example: view top 0, height 200, node ypos 150, final child ypos 300,
			// disheight 20, bottommargin 10, displacement+topmargin 10 gives by = min(140, 130) =
			// 130, so the scroll value is 130 and y is -130.
			if(finalChild.ypos + eTree.disheight + eTree.bottommargin >= -y + size().height || lastOpenTreeNode.ypos <= topBorder + eTree.displacement + eTree.topmargin)
			{
				int by = min_i(lastOpenTreeNode.ypos - topBorder - eTree.displacement - eTree.topmargin, 
							finalChild.ypos - bottomBorder + eTree.disheight + eTree.bottommargin);
							
				eTree.Mypanel.vs.setValue((int)(betweenY + by));
				y = Math.min(-topBorder - by, 0);
			}
			
			// Same adjustment horizontally, using the caption's right edge and the expand box left
			// of the icon.
			if(finalChild.xpos + finalChild.discSize + finalChild.width + eTree.rightmargin >= -x + size().width || lastOpenTreeNode.xpos <= lastOpenTreeNode.width / 2 + 5 + leftBorder + eTree.leftmargin)
			{
				int bx = min_i(lastOpenTreeNode.xpos - lastOpenTreeNode.width / 2 - 5 - leftBorder - eTree.leftmargin, 
							finalChild.xpos + finalChild.discSize - rightBorder + finalChild.width + eTree.rightmargin);

				eTree.Mypanel.hs.setValue((int)(betweenX + bx));
				x = Math.min(-leftBorder - bx, 0);
			}

			lastOpenTreeNode = null;
		}

		// After a collapse, if the view now reaches past the end of the content, y and x are taken
		// back to the scroll bars' current values.
		if(lastClosedTreeNode != null)
		{
			int topBorder = (int)betweenY;
			int leftBorder = (int)betweenX;
			int bottomBorder = topBorder + size().height;
			int rightBorder = leftBorder + size().width;

			if(betweenY_i <= -y + size().height)
			{
				y = -topBorder;

				betweenY = -y;
				eTree.Mypanel.vs.setValue((int)betweenY);
			}
			
			if(betweenX_i <= -x + size().width)
			{
				x = -leftBorder;

				betweenX = -x;
				eTree.Mypanel.hs.setValue((int)betweenX);
			}

			lastClosedTreeNode = null;
		}

		g.setColor(eTree.bdcolor);

		if(eTree.displayBorder)
		{
			g.drawLine(0, 0, size().width, 0);
			g.drawLine(0, 0, 0, size().height);

			if(!eTree.Mypanel.vs.isVisible())
				g.drawLine(size().width - 1, 0, size().width - 1, size().height - 1);
			if(!eTree.Mypanel.hs.isVisible())
				g.drawLine(0, size().height - 1, size().width - 1, size().height - 1);
		}
			
		g.setColor(eTree.bgcolor);

		// Clips the image inside the 1-pixel border lines. The right or bottom line only exists
		// when that scroll bar is hidden, so the clip shrinks by 2 there instead of 1.
		if(eTree.displayBorder)
		{
			if(eTree.Mypanel.vs.isVisible() == true && eTree.Mypanel.hs.isVisible() == true)
				g.clipRect(1, 1, size().width - 1, size().height - 1);
			else if(eTree.Mypanel.vs.isVisible() == true && eTree.Mypanel.hs.isVisible() == false)
				g.clipRect(1, 1, size().width - 1, size().height - 2);
			else if(eTree.Mypanel.vs.isVisible() == false && eTree.Mypanel.hs.isVisible() == true)
				g.clipRect(1, 1, size().width - 2, size().height - 1);
			else if(eTree.Mypanel.vs.isVisible() == false && eTree.Mypanel.hs.isVisible() == false)
				g.clipRect(1, 1, size().width - 2, size().height - 2);
		}

		g.drawImage(offscreenImg, x, y, this);
		redraw++;

		// Calls System.gc once every eTree.gc paints, because each paint allocates a new offscreen
		// image.
		if(redraw > eTree.gc)
		{
			redraw = 0;
			System.gc();
		}
	}

	/**
	 * Bottom edge of the lowest shown node (ypos + disheight); 0 if no node is shown.
	 */
	int MaxHeight()
	{
		int HeightMax = 0;

		for (Enumeration e = treeNodeVector.elements() ; e.hasMoreElements() ;)
		{
			TreeNode treeNode = (TreeNode)e.nextElement();
			
			if(treeNode.show)
			{
				if((treeNode.ypos + eTree.disheight) > HeightMax)
					HeightMax = treeNode.ypos + eTree.disheight;
			}
		}

		return HeightMax;
	}

	/**
	 * Right edge of the widest shown caption (xpos + width + discSize); 0 if no node is shown.
	 */
	int MaxWidth()
	{
		int WidthMax = 0;

		for (Enumeration e = treeNodeVector.elements() ; e.hasMoreElements() ;)
		{
			TreeNode treeNode = (TreeNode)e.nextElement();
			
			if(treeNode.show)
			{
				if((treeNode.xpos + treeNode.discSize + treeNode.width) > WidthMax)
					WidthMax = treeNode.xpos + treeNode.discSize + treeNode.width;
			}
		}

		return WidthMax;
	}

	int min_i(int a, int b)
	{
		if(a < b)
			return a;
		
		return b;
	}

	/**
	 * Follows last children down while they are expanded. Example: A expanded, last child B
	 * expanded, B's last child C shown gives C. Returns tnode itself when its last child is
	 * neither expanded nor shown, or when it has no children.
	 */
	TreeNode findFinalChild(TreeNode tnode)
	{
		TreeNode lastNode = findLastChild(tnode);
		
		if(lastNode != null)
		{
			if(lastNode.active)
				return findFinalChild(lastNode);
				
			if(lastNode.show)
				return lastNode;
		}
			
		return tnode;
	}
	
	/**
	 * Walks all of childVector and keeps the final element; null when empty.
	 */
	TreeNode findLastChild(TreeNode tnode)
	{
		TreeNode node = null;
		
		Enumeration e = tnode.childVector.elements();
		while(e.hasMoreElements())
			node = (TreeNode)e.nextElement();
			
		return node;
	}

	void pause(int milli)
	{
		try {
			Thread.sleep(milli);
			}
		catch (InterruptedException e) {
			}
	}	

	/**
	 * Draws 1-pixel lines every 2 pixels from y0 to y1 inclusive, giving a dotted line when x0
	 * equals x1; draws nothing if y0 > y1.
	 */
	void drawVertDot(int x0, int y0, int x1, int y1, Graphics g)
	{
		int i;
		
		for (i = y0 ; i <= y1 ; i+=2)
		{
			g.drawLine(x0, i, x1, i);
		}
	}

	/**
	 * Horizontal counterpart that starts one pixel right of x0.
	 */
	void drawHorDot(int x0, int y0, int x1, int y1, Graphics g)
	{
		int i;
		
		for (i = x0 + 1 ; i <= x1 ; i+=2)
		{
			g.drawLine(i, y0, i, y1);
		}
	}

	/**
	 * Both handlers test the same point. The first hits the plus/minus box and the second the icon
	 * and caption, and each stops at its first matching node.
	 */
	public boolean mouseDown(Event e, int x, int y)
	{
		singleClick(x, y);
		singleClickChangeState(x, y);

		return true;
	}

	void singleClick(int x, int y)
	{
		TreeNode node1, node2;

		for (Enumeration e = treeNodeVector.elements() ; e.hasMoreElements() ;)
		{
			treeNode = (TreeNode)e.nextElement();
			
			if(treeNode.root && eTree.displayRoot == false)
				continue;

			// Hit area is 13 pixels wide and tall around the expand box, shifted by the scroll
			// offsets. The parameters shadow the fields, which is why the offsets are read as
			// this.x and this.y.
			if( x >= treeNode.xpos - treeNode.width / 2 - 7 + this.x 
				&& x <= treeNode.xpos - treeNode.width / 2 + 5 + this.x
				&& y >= treeNode.ypos + treeNode.height_pic / 2 - 6 + this.y
				&& y <= treeNode.ypos + treeNode.height_pic / 2 + 6 + this.y 
				&& treeNode.show)
			{
				if(treeNode.active)
				{
					treeNode.active = false;
					
					// On collapse, if FindOpenedNode's result lies in the collapsed subtree,
					// selection moves to the collapsed node itself.
					node1 = eTree.FindOpenedNode();
					node2 = treeNode;
					changeState(treeNode, node1, node2);
					lastClosedTreeNode = treeNode;
				}
				else
				{
					treeNode.active = true;
					lastOpenTreeNode = treeNode;
				}

				// Layout starts again from eTree.Ypos by resetting TreeNode's static y, then
				// setUpPos runs from the root before the repaint.
				TreeNode.y = eTree.Ypos;
				eTree.rootTreeNode.setUpPos(eTree.Xpos);

				repaint();

				break;
			}
		}
	}

	/**
	 * Searches tnode's descendants recursively for node1. When found, it clears node1's selection
	 * and, if node2 was unselected, selects node2 and opens the URL of the node the click loop
	 * stopped on.
	 */
	void changeState(TreeNode tnode, TreeNode node1, TreeNode node2)
	{
		TreeNode node;
		
		for (Enumeration e = tnode.childVector.elements() ; e.hasMoreElements() ;)
		{
			node = (TreeNode)e.nextElement();

			if(node1.equals(node))
			{
				node1.state = 0;

				if(node2.state == 0)
				{
					node2.state = 1;
					eTree.jumpToUrl(treeNode.TargetURL, treeNode.Target); 
				}
			}
			else
			{
				if(node.childVector.size() > 0)
					changeState(node, node1, node2);
			}
		}
	}

	void singleClickChangeState(int x, int y)
	{
		for (Enumeration e = treeNodeVector.elements() ; e.hasMoreElements() ;)
		{
			treeNode = (TreeNode)e.nextElement();
			
			if(treeNode.root && eTree.displayRoot == false)
				continue;

			// Hit area covers the icon and caption, from displacement above ypos down to disheight
			// below it.
			if (x > treeNode.xpos + this.x 
				&& x < treeNode.xpos + this.x + treeNode.width + treeNode.discSize
				&& y > treeNode.ypos - eTree.displacement + this.y                        
				&& y < treeNode.ypos + this.y + eTree.disheight                       
				&& treeNode.show)
			{
				if(treeNode.state == 0)		//not marked
				{
					// Selecting a node also expands it, clears state on every other node, and sets
					// up the scroll-into-view done by the next paint.
					treeNode.state = 1;
					treeNode.active = true;
					closeAll(treeNode);
					
					lastOpenTreeNode = treeNode;

					eTree.jumpToUrl(treeNode.TargetURL, treeNode.Target); 
				}
				
				TreeNode.y = eTree.Ypos;
				eTree.rootTreeNode.setUpPos(eTree.Xpos);
				repaint();
				
				break;
			}
		}
	}

	/**
	 * Runs for every event and uses only its coordinates. A point over a caption moves the hover
	 * colour to that node; a point anywhere else restores the previous hover node.
	 */
	public boolean handleEvent(Event ev)
	{
		for (Enumeration e = treeNodeVector.elements() ; e.hasMoreElements() ;)
		{
			treeNode = (TreeNode)e.nextElement();

			if(treeNode.root && eTree.displayRoot == false)
				continue;
			
			if(ev.x > treeNode.xpos + this.x + treeNode.width 
				&& ev.x < treeNode.xpos + this.x + treeNode.width + treeNode.discSize
				&& ev.y > treeNode.ypos - eTree.displacement + this.y
				&& ev.y < treeNode.ypos + this.y + eTree.disheight
				&& treeNode.show)
			{
				if (thisTreeNode != null && !thisTreeNode.equals(treeNode))
					changeDescColor(thisTreeNode, eTree.fgcolor);
				
				changeDescColor(treeNode, eTree.mouseovercolor);
				
				thisTreeNode = treeNode;

				return super.handleEvent(ev);
			}
		}
		
		// pointer is over no caption: restore the last highlighted one
		if (thisTreeNode != null)
		{
			changeDescColor(thisTreeNode, eTree.fgcolor);
			thisTreeNode = null;
		}
		
		return super.handleEvent(ev);
	}

	/**
	 * Clears state on every node except tnode, which keeps only one node selected.
	 */
	void closeAll(TreeNode tnode)
	{
		TreeNode node;
		
		for (Enumeration e = treeNodeVector.elements() ; e.hasMoreElements() ;)
		{
			node = (TreeNode)e.nextElement();

			if(!tnode.equals(node))
				node.state = 0;
		}
	}

	/**
	 * Repaints one caption without a full paint: it redraws the text in the offscreen image, then
	 * copies just that caption's rectangle to the screen through a clip. Selected nodes are left
	 * alone so their highlight stays, and nothing is done before paint has made the image.
	 */
	void changeDescColor(TreeNode tnode, Color color)
	{
		if(offscreenImg == null)
			return;

		if(tnode == null)
			return;

		if(tnode.state == 1)
			return;
		
		og.setColor(eTree.bgcolor);
			
		og.fillRect(tnode.xpos + tnode.width, 
					tnode.ypos + tnode.height_pic / 2 - tnode.fm.getAscent() / 2, 
					tnode.discSize, tnode.height_cap);
			
		og.setColor(color);
		og.setFont(tnode.f);
		
		og.drawString(tnode.thisProgramName, tnode.xpos + tnode.width + 3,
			tnode.ypos + tnode.height_pic / 2 + tnode.fm.getAscent() / 2);

		Graphics g = this.getGraphics(); 

		g.clipRect(x + tnode.xpos + tnode.width, y + tnode.ypos + tnode.height_pic / 2 
					- tnode.fm.getAscent() / 2, 
					tnode.discSize, tnode.height_cap
					);
		g.drawImage(offscreenImg, x, y, this);
		// clipRect intersects with the current clip, so this call does not widen the clip set
		// above for the caption.
		g.clipRect(0, 0, size().width, size().height);

		g.setColor(eTree.bdcolor);

		if(eTree.displayBorder)
		{
			g.drawLine(0, 0, size().width, 0);
			g.drawLine(0, 0, 0, size().height);
		
			if(!eTree.Mypanel.vs.isVisible())
				g.drawLine(size().width - 1, 0, size().width - 1, size().height - 1);
			if(!eTree.Mypanel.hs.isVisible())
				g.drawLine(0, size().height - 1, size().width - 1, size().height - 1);

		}
		// The Graphics from getGraphics is owned here and released once drawing ends.
		g.dispose();
	}
}
