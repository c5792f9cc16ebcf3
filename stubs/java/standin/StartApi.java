package standin;

/** The stand-in server's calls of the app's start (see StandInServer). */
class StartApi {

	static void register(StandInServer server) {
	}
}
