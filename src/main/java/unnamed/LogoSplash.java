/*
 * Splash screen for /expo_logo.jpg whose background task builds the main menu and returns it only
 * after at least two seconds in total.
 */
package unnamed;

public final class LogoSplash extends AsyncScreen
{
    public LogoSplash()
    {
        super("/expo_logo.jpg");
    }

    @Override
    protected final BaseScreen createTask()
    {
        long start = System.currentTimeMillis();
        MainMenu mainMenu = new MainMenu("WAC 2009",  "/d");
        long current = System.currentTimeMillis();
        
        // If building took 2500 ms there is no wait; if it took 300 ms, the loop sleeps in 100 ms
        // steps until 2000 ms have passed, and an interrupted sleep simply loops again.
        while (current - start < 2000)
        {
            try
            {
                Thread.sleep(100L);
                current = System.currentTimeMillis();
            }
            catch (InterruptedException e){}
        }
        
        return mainMenu;
    }
}
