/*
 * Picks the second language in the settings dialog, then checks that the about dialog's text and
 * the help window it opens follow it, and that pressing the help window's flag changes page and
 * flag to the other language.
 */
package application;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class AboutDlgTest extends FxBase
{
	@Test
	void helpOpensInTheGamesLanguage() throws Exception
	{
		MainPane M = start(false);
		fx(() -> {
			press(M.settingsBtn);
			M.settingsDlg.langRb[1].fire();
			press(M.aboutBtn);
			M.aboutDlg.helpBtn.fire();
		});
		assertEquals("När ensamheten slår till...", M.aboutDlg.label2.getText());
		assertTrue(M.help.isShowing());
		assertTrue(M.help.engine.getLocation().endsWith("help/help_sv.html"));
		assertTrue(M.help.hFlag.getImage().getUrl().endsWith("help/flag_us.png"));
		fx(() -> press(M.help.hFlag));
		assertTrue(M.help.engine.getLocation().endsWith("help/help_us.html"));
		assertTrue(M.help.hFlag.getImage().getUrl().endsWith("help/flag_sv.png"));
	}
}
