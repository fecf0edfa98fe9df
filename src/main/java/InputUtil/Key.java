/*
 * Declares a key type whose category query always returns zero.
 */
package InputUtil;

public class Key
{
    public int getCategory()
    {
        return 0;
    }
}
