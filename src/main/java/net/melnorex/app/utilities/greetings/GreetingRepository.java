/*
 * Lazily created process-wide instance of the greeting repository, which loadTemplates also uses
 * for its zip pass.
 */
package net.melnorex.app.utilities.greetings;

public class GreetingRepository extends BaseGreetingRepository {

    public static GreetingRepository instance;

    public static GreetingRepository getInstance () {
        if (instance == null) {
            instance = new GreetingRepository();
        }
        return instance;
    }
}
