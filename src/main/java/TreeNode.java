/*
 * Builds and lays out one node of a collapsible tree from the record strings in eTree.iv. Each
 * record is split by eTree.delimeters into node id, name, parent id and URL, plus optional
 * overrides. Construction is recursive: the constructor calls setUpchild, which creates a TreeNode
 * for every record whose parent id equals this NodeID. The whole subtree therefore exists once the
 * constructor returns, and every node is also added to eTree.treeNodeVector. handleChild toggles
 * the open state, setUpPos assigns rows in pre-order through the static y, and setShow and
 * setShowChild pass visibility down the tree.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

class TreeNode
{

	/**
	 * Index 0 holds the closed image, 1 the open image and 2 the leaf image.
	 */
	Image treeNodeImage[] = new Image[3];
	int state;
	ETree eTree;

	String thisProgramName;

	int xpos;
	int ypos;
	/**
	 * Shared by every node and advanced one row per node visited in setUpPos, so it must be set
	 * back before a new layout pass.
	 */
	static int y;

	int width;
	int height;

	Vector		childVector = new Vector();
	Enumeration	childElements = childVector.elements();

	StringTokenizer t;
	String temp;
	TreeNode treeNode;

	int tempYpos;
	boolean show;

	TreeNode parentProgram;
	boolean root;
	String description;
	Color color = Color.orange;
	int discSize;

	Font f;
	FontMetrics fm;

	boolean active = false;
	boolean haveChild = false;

	String NodeID;
	String ParentID;
	String TargetURL;

	int height_pic;
	int height_cap;

	String closeNodeImg;
	String openNodeImg;
	String leafNodeImg;

	String Target;

	TreeNode ParentNode;

	TreeNode(ETree tap, String cnimg, String onimg, String lnimg, String tpn, boolean shown, TreeNode tpp, boolean isRoot, FontMetrics fm, String nd_id, String pt_id, String url_id, Font sf, String target_id, TreeNode parentNode)
	{

		eTree = tap;

		closeNodeImg = cnimg;
		openNodeImg = onimg;
		leafNodeImg = lnimg;

		Target = target_id;
		ParentNode = parentNode;


		Image ci = (Image) eTree.ImgHashTable.get(cnimg);
		Image oi = (Image) eTree.ImgHashTable.get(onimg);
		Image li = (Image) eTree.ImgHashTable.get(lnimg);

		treeNodeImage[0] = ci;
		treeNodeImage[1] = oi;
		treeNodeImage[2] = li;

		thisProgramName = tpn;

		this.fm = fm;

		f = sf;
		width = eTree.maxWidth_pic + 1;
		// Row height is the larger of the tallest image and the font's ascent plus descent; images
		// 12 high with ascent 11 and descent 3 give 14.
		height = eTree.maxHeight_pic < (eTree.fmm.getDescent() + eTree.fmm.getAscent()) ? (eTree.fmm.getDescent() + eTree.fmm.getAscent()) : eTree.maxHeight_pic;

		// Image.getHeight returns -1 while the height is unknown, hence the fallback to 16.
		height_pic = ci.getHeight(eTree) < li.getHeight(eTree) ? li.getHeight(eTree) : ci.getHeight(eTree);
		if ( height_pic <= 0 ) height_pic = 16;
		height_cap = fm.getDescent() + fm.getAscent();

		NodeID = nd_id;
		ParentID = pt_id;
		TargetURL = url_id;

		ypos = 2;
		// With maxWidth_pic 15, width is 16 and xpos is 13 plus leftmargin.
		xpos = width/2 + 5 + eTree.leftmargin;

		show = shown;
		parentProgram = tpp;
		root = isRoot;

		discSize = fm.stringWidth(tpn) + 4;

		// Child constructors build every deeper level in turn, so no record may make a node its
		// own ancestor.
		checkChild();
		setUpchild();
	}

	void handleChild()
	{
		setUpchild();
		setUpState();
	}

	void setUpchild()
	{

		StringTokenizer t1 = null;
		String t;

		// Keeps a repeated handleChild from adding the same children twice.
		if ( childVector.size() > 0 ) return;

		Enumeration te = eTree.iv.elements();
		while ( te.hasMoreElements() )
			{
				t = (String) te.nextElement();
				t1 = new StringTokenizer(t,eTree.delimeters);
				String prog = t1.nextToken();
				String name = t1.nextToken();
				String parent = t1.nextToken();

				if ( NodeID.equals(parent) )
				{
					addNewChild(t);
				}
			}

	}

	void checkChild()
	{
	StringTokenizer t1 = null;
	String t;
	Enumeration te = eTree.iv.elements();
	while ( te.hasMoreElements() )
	    {
		t = (String) te.nextElement();
		t1 = new StringTokenizer(t,eTree.delimeters);
		String prog = t1.nextToken();
		String name = t1.nextToken();
		String parent = t1.nextToken();

		if ( NodeID.equals(parent) )
		{
		    haveChild = true;
		    break;
		}
	    }
	}


	void addNewChild(String tt)
	{
	String cnimg,onimg,lnimg;
	Font f = eTree.f;
	String target = eTree.target;

	// With imginhpar set, a child starts from its parent's image names, otherwise from the
	// tree-wide defaults.
	if ( eTree.imginhpar )
	    {
		cnimg = closeNodeImg;
		onimg = openNodeImg;
		lnimg = leafNodeImg;
	    }
	else
	    {
		cnimg = eTree.closeNodeImg;
		onimg = eTree.openNodeImg;
		lnimg = eTree.leafNodeImg;
	    }

	t = new StringTokenizer(tt,eTree.delimeters);
	String node_id = t.nextToken();
	String name = t.nextToken();
	String parent_id = t.nextToken();
	String url_id = t.nextToken();

	String tmpp;

	// Optional fields come in the order open image, closed image, leaf image, font, target; a '-'
	// or absent field keeps the value chosen above.
	if ( t.hasMoreTokens() )
	    if ( !(tmpp = t.nextToken().trim()).equals("-") )
		onimg = tmpp;
	if ( t.hasMoreTokens() )
	    if ( !(tmpp = t.nextToken().trim()).equals("-") )
		cnimg = tmpp;
	if ( t.hasMoreTokens() )
	    if ( !(tmpp = t.nextToken().trim()).equals("-") )
		lnimg = tmpp;
	if ( t.hasMoreTokens() )
	    if ( !(tmpp = t.nextToken().trim()).equals("-") )
		f = eTree.transFontParameter(tmpp);
	if ( t.hasMoreTokens() )
	    if ( !(tmpp = t.nextToken().trim()).equals("-") )
		target = tmpp;

	tempYpos = ypos + height;


	// A short-lived Graphics supplies the metrics of the child's font.
	Graphics cg = eTree.getGraphics();
	FontMetrics cfm = cg.getFontMetrics(f);
	cg.dispose();
	treeNode = new TreeNode(eTree,cnimg,onimg,lnimg,name,true,this,false,cfm,node_id,parent_id,url_id,f,target,this);

	eTree.treeNodeVector.addElement(treeNode);
	childVector.addElement(treeNode);

	tempYpos += height;
    }


    /**
     * Each call flips between closed (state 0, inactive) and open (state 1, active).
     */
    void setUpState()
    {
	if ( state == 0 )
	    {
		state = 1;
		active = true;
		return;
	    }
	else
	    {
		state = 0;
		active = false;
	    }
    }

    void setUpPos(int px)
    {
	// Rows lie disheight plus vspace apart; with 16 and 4 successive nodes get y+20, y+40, and so
	// on.
	y = y + eTree.disheight + eTree.vspace;

	ypos = y;
	xpos = px;

	int cx = xpos + width;
	// A closed node hides its whole subtree but stays shown itself; an open node places each child
	// at its own x plus width.
	if ( !active )
	    {
		setShow(false);
		show = true;
	    }
	else
	 {
	    show = true;
	    Enumeration en = childVector.elements();
	    while ( en.hasMoreElements() )
		((TreeNode) en.nextElement()).setUpPos(cx);
	 }
    }

	void setShow( boolean spc )
	{
		show = spc;
	Enumeration en = childVector.elements();
	while ( en.hasMoreElements() )
			{
				TreeNode  tn = (TreeNode) en.nextElement();
				tn.setShow(spc);
			}
	}

	/**
	 * Unlike setShow, only direct children change; deeper levels keep their flag.
	 */
	void setShowChild( boolean spc )
	{
		show = spc;
		Enumeration en = childVector.elements();
		while ( en.hasMoreElements() )
			{
				TreeNode  tn = (TreeNode) en.nextElement();
				tn.show = spc;
			}
	}


}
