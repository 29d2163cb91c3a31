/**
 * Stand-in for the ad service's wrapper, which can't be had: it shows no ad and hands straight on
 * to the MIDlet, at start to its two start steps and at the end to notifyDestroyed().
 */
public class VSERV_BCI_CLASS_000 {

	private Toilet240 midlet;

	public VSERV_BCI_CLASS_000(Toilet240 midlet) {
		this.midlet = midlet;
	}

	public void showAtStart() {
		midlet.VSERV_BCI_orgApp_Start_000();
		midlet.VSERV_BCI_orgApp_Start_001();
	}

	public void showAtEnd() {
		midlet.notifyDestroyed();
	}
}
