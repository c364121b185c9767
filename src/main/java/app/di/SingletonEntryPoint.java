package app.di;

import com.dramenia.hooshyarak.HooshyarakApp;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt's injector for the application. Its annotations tie it to the application class and install it in the singleton
 * component.
 */
@OriginatingElement(
  topLevelClass = HooshyarakApp.class
)
@GeneratedEntryPoint
@InstallIn({SingletonComponent.class})
public interface SingletonEntryPoint {
  void injectHooshyarakApp(HooshyarakApp app);
}
